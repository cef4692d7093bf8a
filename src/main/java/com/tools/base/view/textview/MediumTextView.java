/*
 * Gives text a medium-bold look by stroking each glyph outline as well as filling it, instead of
 * switching to a bold typeface.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗字体的TextView
 */
public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // A 0.7px stroke thickens each glyph slightly. Because it is set on the view's paint, it
        // applies to every later draw.
        getPaint().setStrokeWidth(0.7f);
    }
}
