/*
 * Runs process-wide setup in onCreate in a fixed order: the utility library, the route table, the
 * bootstrap with a default keep-alive config, the ad SDK, module services and, last, the
 * statistics SDK.
 */
package com.obraren.app;

import android.app.Application;

import com.alibaba.android.arouter.register.RouteTableRegister;
import com.blankj.utilcode.util.Utils;
import com.obraren.business.service.AppModuleService;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.bucket.KeepAliveConfig;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.BuildUtils;

/**
 * 应用入口：初始化工具库、广告、模块服务与统计
 */
public class WiFiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 路由表须在 ARouter 初始化前登记
        RouteTableRegister.register(this);
        AppBootstrap.init(this, KeepAliveConfig.Builder.create().build());
        // Gives the ad SDK MainActivity as its main screen, and enables debug mode only in debug
        // builds.
        SceneAdSdk.init(this, new SceneAdParams()
                .setMainActivityClass(MainActivity.class)
                .setAppPackageName(BuildConfig.packageName)
                .setDebug(BuildUtils.isDebug()));
        AppModuleService.init(this);
        SensorsTracker.initSdk(this, false, BuildUtils.isDebug());
    }
}
