/*
 * Reads and writes strings, ints and booleans in the default SPUtils store. Every getter goes
 * through read, so a value stored under another type yields the default instead of throwing
 * ClassCastException.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 应用默认 SharedPreferences 的读写
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static String getString(String key, String defValue) {
        // The lambda delays the SPUtils call so that read can catch the cast failure it raises;
        // for example, getInt on a key that holds a string returns defValue.
        return read(() -> SPUtils.getInstance().getString(key, defValue), defValue);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static int getInt(String key, int defValue) {
        return read(() -> SPUtils.getInstance().getInt(key, defValue), defValue);
    }

    public static void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return read(() -> SPUtils.getInstance().getBoolean(key, defValue), defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * 同一个键下存过别的类型的值时，按未存过处理
     */
    private static <T> T read(java.util.function.Supplier<T> reader, T defValue) {
        try {
            return reader.get();
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
