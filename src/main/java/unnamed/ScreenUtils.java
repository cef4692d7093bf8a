/*
 * Reads the platform status_bar_height dimension in pixels, returning 0 when no such resource
 * exists.
 */
package unnamed;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
