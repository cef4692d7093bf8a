/*
 * Thin wrappers over android.util.Log that default the tag to content_sdk and pass messages
 * through String.valueOf, so a null message logs as the text null. The develop variants log the
 * same way d and e do, and notSupport writes at warning level.
 */
package com.obraren.content;

import android.util.Log;

/**
 * 内容模块的日志。d/e 带或不带 tag；develop* 是开发阶段的日志；notSupport 记下不支持的平台。
 */
public final class ContentLog {

    private static final String TAG = "content_sdk";

    private ContentLog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void developD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void developE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void developE(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void notSupport(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
