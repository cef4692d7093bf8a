package com.obraren.analysis;

import com.umeng.analytics.MobclickAgent;

import com.obraren.toolutil.log.Logger;

public class PageTracker {

    private static PageTracker instance;
    public static PageTracker getInstance() {
        if (null == instance) {
            instance = new PageTracker();
        }
        return instance;
    }

    /**
     * startPage and startPageTracking behave the same: they log the name and mark the page start
     * in Umeng.
     */
    public void startPage(String pageName) {
        Logger.log(this, pageName);
        MobclickAgent.onPageStart(pageName);
    }

    public void startPageTracking(String pageName) {
        Logger.log(this, pageName);
        MobclickAgent.onPageStart(pageName);
    }

}
