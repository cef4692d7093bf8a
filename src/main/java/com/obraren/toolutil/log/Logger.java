package com.obraren.toolutil.log;

import android.util.Log;

import com.obraren.tool.utils.BuildUtils;

/**
 * 日志：tag 可以是字符串或调用方对象（取其类名）；log/debug/info 只在调试包输出
 */
public final class Logger {

    private Logger() {
    }

    private static String tag(Object owner) {
        if (owner == null) {
            return "Logger";
        }
        return owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
    }

    public static void log(Object owner, String msg) {
        debug(owner, msg);
    }

    public static void logFrom(Object owner, String msg) {
        debug(owner, msg);
    }

    public static void d(Object owner, String msg) {
        debug(owner, msg);
    }

    public static void debug(Object owner, String msg) {
        if (BuildUtils.isDebug()) {
            Log.d(tag(owner), String.valueOf(msg));
        }
    }

    public static void i(Object owner, String msg) {
        info(owner, msg);
    }

    public static void info(Object owner, String msg) {
        if (BuildUtils.isDebug()) {
            Log.i(tag(owner), String.valueOf(msg));
        }
    }

    public static void warn(Object owner, String msg) {
        Log.w(tag(owner), String.valueOf(msg));
    }

    public static void error(Object owner, String msg) {
        Log.e(tag(owner), String.valueOf(msg));
    }
}
