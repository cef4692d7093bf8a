/*
 * Thin wrappers over android.util.Log: warnings and errors always print, while debug and info
 * print only after enableDebug, which nothing here turns back off.
 */
package unnamed;

import android.util.Log;

public final class LogUtils2 {
    private static boolean debugEnabled;

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String msg, String str) {
        if (debugEnabled) {
            Log.d(msg, str);
        }
    }

    public static void enableDebug() {
        debugEnabled = true;
    }

    public static void error(String msg, String str) {
        Log.e(msg, str);
    }

    public static void info(String msg, String str) {
        if (debugEnabled) {
            Log.i(msg, str);
        }
    }
}
