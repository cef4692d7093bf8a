/*
 * Lazily created process-wide singleton that owns one instance of each lock screen collaborator
 * and hands them out through static getters. init loads the settings and initializes the device
 * helper. The builder and stats getters reset their shared object on each call.
 */
package com.x.s.lockscreen;

import android.content.Context;

public final class LockScreenManager {
    private static volatile LockScreenManager instance;

    private final DeviceHelper deviceHelper;

    private final LockScreenSettings settings;

    private final AdRequestBuilder adRequestBuilder;

    private final BatteryInfo batteryInfo;
    private final Stats statsHolder;

    private LockScreenManager() {
        Context context = L.getContext();

        batteryInfo = new BatteryInfoImpl();
        adRequestBuilder = new AdRequestBuilderImpl(context);
        // Settings receive the batteryInfo instance created just above rather than a separate one.
        settings = new LockScreenSettingsImpl(batteryInfo);
        statsHolder = new StatsImpl();
        deviceHelper = new DeviceHelperImpl();
    }

    public static void init(){
        getSettings().load();
        getDeviceHelper().init();
    }

    public static LockScreenSettings getSettings() {
        return getInstance().settings;
    }

    public static BatteryInfo getBatteryInfo() {
        return getInstance().batteryInfo;
    }

    public static AdRequestBuilder getAdRequestBuilder() {
        // Each call resets the single shared builder and returns it, so every caller works on the
        // same object.
        return getInstance().adRequestBuilder.reset();
    }

    public static DeviceHelper getDeviceHelper() {
        return getInstance().deviceHelper;
    }

    public static Stats getStats() {
        // Same pattern as the builder: one shared stats object, reset on every fetch.
        return getInstance().statsHolder.reset();
    }

    /**
     * Double-checked locking: the volatile field ensures other threads see only a fully
     * constructed instance.
     */
    public static LockScreenManager getInstance() {
        if (instance == null) {
            synchronized (LockScreenManager.class) {
                if (instance == null) {
                    instance = new LockScreenManager();
                }
            }
        }
        return instance;
    }
}
