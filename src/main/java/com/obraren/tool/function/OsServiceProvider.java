/*
 * Implements OsService as an ARouter provider registered under /tooloutside/provider/osService,
 * forwarding each call except init to a static ServiceProxy method; init does nothing.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.OsService;
import unnamed.ServiceProxy;

@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements OsService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initSdk(Application application, String appName, String userName, String brand, boolean logcatEnabled, String extra) {
        // Sets the logcat flag before initSdkCore runs; the same value is also passed into
        // initSdkCore.
        ServiceProxy.setLogcatEnabled2(logcatEnabled);
        ServiceProxy.initSdkCore(application, appName, userName, brand, logcatEnabled, extra);
    }

    @Override
    public void applyOaEnabled(boolean enabled) {
        ServiceProxy.setOaEnabled(enabled);
    }

    @Override
    public boolean isInitialized() {
        return ServiceProxy.isInitialized2();
    }

    @Override
    public void registerCallbacks(Application application) {
        ServiceProxy.registerCallbacks2(application);
    }
}
