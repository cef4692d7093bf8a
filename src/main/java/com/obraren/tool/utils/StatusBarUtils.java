/*
 * Switches the status bar between dark and light text by setting or clearing the light-status-bar
 * flag on the window's decor view.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** light 为 true 时状态栏使用深色文字（浅色背景） */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so any other system UI flags that are already set are
        // kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
