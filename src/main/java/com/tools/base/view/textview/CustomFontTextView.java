/*
 * A TextView that adds no behavior of its own: both constructors defer to AppCompatTextView, so
 * text renders with whatever typeface the theme or attributes supply.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字字体的TextView（这里没有字体文件，用系统字体）
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
