/*
 * Keeps one shared instance that applies lock changes to tab control entries and broadcasts them.
 * updateTabLock loads the control map from ITabService on first use and keeps it, then for two
 * recognised keys looks up the matching TabTransferInfoBean, applies the parsed boolean through
 * checkLockTab and posts the bean on the bus under a StringCipher key. Any other key changes
 * nothing.
 */
package com.obraren.main.tab;

import com.obraren.app.StringCipher;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.tab.ITabService;
import com.obraren.business.service.tab.TabTransferInfoBean;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.log.Logger;

import java.util.Map;

/**
 * tab锁管理类，可以更新tab锁配置，发送事件。
 */
public class TabLockManager {

    private Map<String, TabTransferInfoBean> controls;
    private final ITabService tabService;
    private static TabLockManager instance;

    public TabLockManager() {
        //获取tab服务
        tabService = AppModuleService.getService(ITabService.class);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static TabLockManager getInstance() {
        if (instance == null) {
            instance = new TabLockManager();
        }

        return instance;
    }

    private void postTransferInfo(String key, TabTransferInfoBean tabTransferInfoBean) {
        BusHelper.post(key, TabTransferInfoBean.class, tabTransferInfoBean);
    }

    public void updateTabLock(String key, String value) {
        if (tabService == null) {
            Logger.error(this, StringCipher.encrypt(""));
            return;
        }

        // Fetched only while still null, so a null result is retried on the next call and a
        // non-null map is kept for this instance's lifetime.
        if (controls == null) {
            controls = tabService.getControls();
        }

        if (controls == null) {
            Logger.warn(this, StringCipher.encrypt(""));
            return;
        }

        if (key.equals(StringCipher.encrypt(""))) {
            TabTransferInfoBean transferInfo = controls.get(StringCipher.encrypt(""));
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
            // null included, passes false.
            transferInfo.checkLockTab(Boolean.parseBoolean(value));
            postTransferInfo(StringCipher.encrypt(""), transferInfo);
        } else if (key.equals(StringCipher.encrypt(""))) {
            TabTransferInfoBean transferInfo = controls.get(StringCipher.encrypt(""));
            transferInfo.checkLockTab(Boolean.parseBoolean(value));
            postTransferInfo(StringCipher.encrypt(""), transferInfo);
        }
    }
}
