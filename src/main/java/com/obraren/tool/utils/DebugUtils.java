/*
 * Shows the debug view only when the context is non-null and debug mode is on.
 */
package com.obraren.tool.utils;

import android.content.Context;

/**
 * 调试悬浮标识是否显示
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean shouldShowDebugView(Context context) {
        return context != null && DebugMode.isEnabled();
    }
}
