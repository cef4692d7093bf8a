/*
 * Writes an info line to logcat without any switch; a null message is logged as the text null.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * 日志
 */
public final class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
