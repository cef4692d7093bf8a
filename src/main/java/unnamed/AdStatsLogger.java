/*
 * Writes ad events to the Android error log under one fixed tag, with position, event and up to
 * four extra values formatted into a single line. The outer methods log only once
 * AppContextHolder2 reports it is initialized. The nested RawAdStatsLogger writes without that
 * check. The shorter overloads fill missing arguments with empty strings and delegate down to the
 * six-argument form.
 */
package unnamed;

import android.util.Log;

public class AdStatsLogger {

    /**
     * Uses the same line format as the outer methods but skips the initialization check, so it can
     * log before AppContextHolder2 is ready.
     */
    public static class RawAdStatsLogger {
        public static void logAd(String position, String event, Object adType, Object flag, Object timestamp, Object msg) {
            Log.e("U_ROI_AdStats", position + "# " + event + "(), " + adType + " " + flag + " " + timestamp + " " + msg);
        }

        public static void logAd(String position, String event, Object adType, Object flag, Object timestamp) {
            logAd(position, event, adType, flag, timestamp, "");
        }

        public static void logAdError(String position, String event, Object msg, Throwable tr) {
            Log.e("U_ROI_AdStats", position + " " + event + " " + msg, tr);
        }
    }

    public static void logAd(String position, String event, Object adType, Object flag, Object timestamp, Object msg) {
        if (AppContextHolder2.isInitialized()) {
            Log.e("U_ROI_AdStats", position + "# " + event + "(), " + adType + " " + flag + " " + timestamp + " " + msg);
        }
    }

    public static void logAd(String position, String event, Object adType, Object flag, Object timestamp) {
        logAd(position, event, adType, flag, timestamp, "");
    }

    public static void logAd(String position, String event, Object adType, Object flag) {
        logAd(position, event, adType, flag, "");
    }

    /**
     * msg lands in the adType slot, so ("p", "e", "x") logs "p# e(), x" followed by three empty
     * fields, each preceded by a space.
     */
    public static void logAd(String position, String event, Object msg) {
        logAd(position, event, msg, "");
    }

    public static void logAdError(String position, String event, Object msg, Throwable tr) {
        if (AppContextHolder2.isInitialized()) {
            Log.e("U_ROI_AdStats", position + " " + event + " " + msg, tr);
        }
    }
}
