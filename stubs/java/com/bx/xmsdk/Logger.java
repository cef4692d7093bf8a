// Stand-in for the outside campaign SDK (com.bx.xmsdk): its log.
package com.bx.xmsdk;

import android.util.Log;

public final class Logger {

    private static final String TAG = "xmsdk";
    public static boolean debug;

    private Logger() {
    }

    public static void i(String tag, Object msg) {
        if (debug) {
            Log.i(TAG, tag + " " + msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
