/*
 * Sets up app-wide services once at startup and keeps the Application and KeepAliveConfig in
 * static fields for later lookup. init must run before getApplication or getConfig is used,
 * because both return null until init stores them. The startup order is fixed: storage, routing,
 * web, lifecycle tracking and networking, with debug-only crash reporting started one second
 * later.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.TaskUtils;
import com.obraren.tool.web.WebHelper;

import unnamed.ActivityLifecycleHelper;
import unnamed.LifecycleCallbackImpl;

public class AppBootstrap {

    private static Application application;

    private static KeepAliveConfig config;

    public static KeepAliveConfig getConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }

    public static void init(final Application application, KeepAliveConfig config) {
        AppBootstrap.config = config;
        AppBootstrap.application = application;
        MMKV.initialize(application);
        // ARouter only applies its log and debug switches if they are set before ARouter.init, so
        // this block has to come first.
        if (BuildUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(application);
        WebHelper.init(application);
        ActivityLifecycleHelper.register(application);
        NetworkHelper.init(application);
        if (BuildUtils.isDebug()) {
            TaskUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportSetup.start(application);
                }
            }, 1000L);
        }
        ActivityLifecycleHelper.addListener(new LifecycleCallbackImpl());
    }

    public static String getAppName() {
        return StringCipher.encrypt("");
    }

    public static int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }
}
