/*
 * Builds a RelativeLayout holding one empty full-width child whose height is the given dp value
 * converted to pixels by DensityUtils; the wrapper, not the blank child, is what callers receive.
 */
package com.obraren.toolutil;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.obraren.tool.utils.DensityUtils;

public class SpacerFactory {
    public static View createSpacer(int height, Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        View spacer = new View(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(height)
        );
        layout.addView(spacer, params);
        return layout;
    }
}
