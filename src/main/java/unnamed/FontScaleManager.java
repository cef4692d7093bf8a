/*
 * Singleton that reads the system font scale and rounds it to one decimal place.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 系统字体缩放
 */
public final class FontScaleManager {

    private static final FontScaleManager INSTANCE = new FontScaleManager();

    public static FontScaleManager getInstance() {
        return INSTANCE;
    }

    /** 保留一位小数的字体缩放比例 */
    public float getRoundedScale(Resources resources) {
        // Example: a scale of 0.87 gives 8.7, which rounds to 9 and then becomes 0.9.
        return Math.round(resources.getConfiguration().fontScale * 10) / 10f;
    }
}
