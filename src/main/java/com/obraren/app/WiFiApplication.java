package com.obraren.app;

import android.app.Application;

/**
 * 应用入口
 */
public class WiFiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
