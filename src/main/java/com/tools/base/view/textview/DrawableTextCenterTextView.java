/*
 * Shifts the whole drawing of a TextView to the right so that a left compound drawable and its
 * text are centered together inside the horizontal padding.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧图标与文字一起水平居中的 TextView
 */
public class DrawableTextCenterTextView extends AppCompatTextView {

    public DrawableTextCenterTextView(Context context) {
        super(context);
    }

    public DrawableTextCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && getText() != null) {
            // Content width is the text width plus the icon width plus the gap between them, for
            // example 100px of text, a 24px icon and 8px padding give 132.
            float contentWidth = getPaint().measureText(getText().toString())
                    + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            // Half the free space centers the block. When the content is wider than the view, free
            // is negative, and max keeps the offset at zero instead of shifting left.
            canvas.translate(Math.max(0, free / 2), 0);
        }
        // The translation must come before super.onDraw so that the default left-aligned layout is
        // drawn at the shifted origin.
        super.onDraw(canvas);
    }
}
