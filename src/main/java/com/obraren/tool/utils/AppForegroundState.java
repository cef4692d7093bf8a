/*
 * Keeps one process-wide foreground flag that callers set and any code can read; volatile makes a
 * write on one thread visible to reads on other threads.
 */
package com.obraren.tool.utils;

/**
 * 应用是否处于前台
 */
public final class AppForegroundState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
