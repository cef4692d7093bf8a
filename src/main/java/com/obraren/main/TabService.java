/*
 * Keeps the tab-control map that other code reads and updates. init seeds it with one
 * TabTransferInfoBean per lockable tab name, each set to lock its own tab. Clicks made while a tab
 * is controlled are forwarded as a NamedValue event on the bus, and plain tab clicks are only
 * logged.
 */
package com.obraren.main;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.app.StringCipher;
import com.obraren.business.service.tab.ITabConstants;
import com.obraren.business.service.tab.ITabService;
import com.obraren.business.service.tab.TabTransferInfoBean;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.log.Logger;

import java.util.HashMap;
import java.util.Map;

import unnamed.NamedValue;

/**
 * tab控制服务：可被网页锁定的tab及其锁配置（由 TabLockManager 更新）；
 * 锁定时点击其他tab，把点击的tab标题通知给被锁定的网页tab。
 */
@Keep
public class TabService implements ITabService {

    /**
     * Keyed by tab name; getControls returns this same mutable map, so changes made by callers are
     * seen here too.
     */
    private final Map<String, TabTransferInfoBean> controls = new HashMap<>();

    @Override
    public void init(Application application) {
        // Three names are seeded; if two constants shared a value, the later put would overwrite
        // the earlier entry.
        for (String name : new String[]{ITabConstants.TabName.First_29030, ITabConstants.TabName.First_29021,
                ITabConstants.TabName.Lottery_29030}) {
            TabTransferInfoBean bean = new TabTransferInfoBean();
            bean.lockTabName = name;
            controls.put(name, bean);
        }
    }

    @Override
    public Map<String, TabTransferInfoBean> getControls() {
        return controls;
    }

    @Override
    public void runnableWhenControlTab(String controlTab, String clickTitle) {
        // Only the click title travels in the event; subscribers match on the bus key that
        // StringCipher.encrypt produces.
        BusHelper.post(StringCipher.encrypt(""), NamedValue.class, new NamedValue(clickTitle));
    }

    @Override
    public void clickTab(String title) {
        Logger.log(this, StringCipher.encrypt("") + title);
    }
}
