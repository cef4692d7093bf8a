/*
 * Reads device identity strings from Settings.Secure and Build; getAndroidId returns an empty
 * string instead of null when no value is stored.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceUtils {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The context parameter is unused; the result is brand and model joined by a single space.
     */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
