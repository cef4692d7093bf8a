/*
 * Runs tasks on the main thread through a Handler bound to the main Looper.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public final class ThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** 投递到主线程队列 */
    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    /** 已在主线程时立即执行，否则投递到主线程 */
    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns; from any
        // other thread it runs later, after messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
