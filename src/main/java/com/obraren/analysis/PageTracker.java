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
     * endPage and startPageTracking log the name and mark the page end or start in Umeng.
     */
    public void endPage(String pageName) {
        Logger.log(this, pageName);
        MobclickAgent.onPageEnd(pageName);
    }

    public void startPageTracking(String pageName) {
        Logger.log(this, pageName);
        MobclickAgent.onPageStart(pageName);
    }

}
