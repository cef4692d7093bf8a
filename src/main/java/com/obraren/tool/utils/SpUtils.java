/*
 * Wraps the default SPUtils instance with typed getters and setters, and each getter goes through
 * read, so a value stored under another type returns the default. SharedPreferences has no double
 * type, so a double is stored as the long that holds its IEEE bit pattern.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 键值存储（默认 SharedPreferences）；double 按位存为 long
 */
public final class SpUtils {

    private SpUtils() {
    }

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return read(() -> sp().getBoolean(key, defValue), defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return read(() -> sp().getInt(key, defValue), defValue);
    }

    public static void putInt(String key, int value) {
        sp().put(key, value);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return read(() -> sp().getLong(key, defValue), defValue);
    }

    public static void putLong(String key, long value) {
        sp().put(key, value);
    }

    public static double getDouble(String key) {
        // Reads the long and converts its bits back to a double. A missing key, or a key holding
        // another type, yields the bits of 0.0, so the result is 0.0. A value written by putLong
        // is read as raw bits, so putLong(k, 1) reads back as 4.9E-324.
        return Double.longBitsToDouble(read(() -> sp().getLong(key, Double.doubleToLongBits(0d)), Double.doubleToLongBits(0d)));
    }

    public static void putDouble(String key, double value) {
        // doubleToLongBits folds every NaN into one bit pattern, so a NaN payload is not kept;
        // every other value round-trips exactly.
        sp().put(key, Double.doubleToLongBits(value));
    }

    public static String getString(String key, String defValue) {
        return read(() -> sp().getString(key, defValue), defValue);
    }

    public static void putString(String key, String value) {
        sp().put(key, value);
    }

    public static void remove(String key) {
        sp().remove(key);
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
