/*
 * Sends info and debug messages to logcat only while enabled() holds, that is, when the ongoing
 * switch is on or the build is a debug build. Error messages are written regardless. The many
 * short methods are aliases that forward to log, debug or error, and they use the fixed tag
 * AppLogger when no tag is passed.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * 应用日志：调试包或打开常驻日志开关时输出到 logcat
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";
    private static volatile boolean ongoing;

    private AppLogger() {
    }

    /** 常驻日志开关（KeepAliveConfig 设置） */
    public static void logOngoing(boolean enabled) {
        ongoing = enabled;
    }

    private static boolean enabled() {
        return ongoing || BuildUtils.isDebug();
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled()) {
            // String.valueOf writes a null message as the text null.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        debug(TAG, msg);
    }

    public static void error(String tag, String msg) {
        // This call does not check enabled(), so errors reach logcat even in release builds with
        // the switch off.
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
