package com.obraren.tool.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用默认 SharedPreferences 的读写
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static String getString(String key, String defValue) {
        return SPUtils.getInstance().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static int getInt(String key, int defValue) {
        return SPUtils.getInstance().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
