/*
 * Schedules and cancels tasks on the main thread through one shared Handler; runDelayed behaves
 * the same as postDelayed.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public final class TaskUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskUtils() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        // Removes only pending posts of that same Runnable instance on this handler, so tasks
        // posted through ThreadUtils are not affected.
        HANDLER.removeCallbacks(task);
    }
}
