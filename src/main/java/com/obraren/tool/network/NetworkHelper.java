package com.obraren.tool.network;

import android.app.Application;

/**
 * 网络模块初始化
 */
public final class NetworkHelper {

    private static Application application;

    private NetworkHelper() {
    }

    public static void init(Application app) {
        application = app;
    }
}
