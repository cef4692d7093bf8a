// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/** Log helper: writes to android.util.Log. */
public final class LogUtils {
    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "" : msg;
    }

    public static boolean isLogEnable() {
        return true;
    }

    public static void logv(String tag, String msg) {
        Log.v(tag(tag), text(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), text(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void loge(String tag, Throwable e) {
        Log.e(tag(tag), String.valueOf(e), e);
    }
}
