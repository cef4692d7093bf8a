/*
 * Wraps two Handler calls so that a null handler is skipped instead of throwing
 * NullPointerException.
 */
package com.obraren.business.module.speed.interf;

import android.os.Handler;

/**
 * Handler 消息的判空工具
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            // Removes only pending messages with this what code; others stay queued.
            handler.removeMessages(what);
        }
    }
}
