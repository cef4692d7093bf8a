/*
 * Thin helpers over BarUtils for status bar colour and style.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * 窗口状态栏工具
 */
public class WindowBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    /**
     * @param behindStatusBar 内容是否延伸到状态栏下
     * @param systemUiFlags   额外的 SystemUiVisibility 标志
     * @param color           状态栏颜色
     */
    public static void setStatusBarStyle(Activity activity, boolean behindStatusBar, int systemUiFlags, int color) {
        // The bar is made transparent only when behindStatusBar is true; the colour is set either
        // way.
        if (behindStatusBar) {
            BarUtils.transparentStatusBar(activity);
        }
        BarUtils.setStatusBarColor(activity, color);
        android.view.View decor = activity.getWindow().getDecorView();
        // The flags are ORed into the current visibility, so flags set earlier are kept and this
        // method cannot clear any of them.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | systemUiFlags);
    }
}
