/*
 * Converts dp to pixels using the system display density and rounds to the nearest int; at density
 * 2.75, 10 dp gives 27.5, which rounds to 28 px.
 */
package com.obraren.tool.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
