/*
 * Makes a GradientDrawable with equal corner radii, either filled or outlined.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class RoundedDrawables {
    public static GradientDrawable createRoundedDrawable(int radiusInPx, int color, boolean fill, int strokeColor) {
        float r = radiusInPx;
        float radius[] = new float[] { r, r, r, r, r, r, r, r };

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius);
        drawable.setColor(fill ? color : 0);
        // setStroke takes width then color, so an outlined shape uses strokeColor as its width in
        // pixels and color as its line color.
        drawable.setStroke(fill ? 0 : strokeColor, color);

        return drawable;
    }
}
