/*
 * Container whose show and hide toggle its own visibility. hide uses GONE, so the hidden layout
 * takes no space.
 */
package com.obraren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 说明：加载布局
 */
public class CommonLoadingLayout extends FrameLayout {

    public CommonLoadingLayout(@NonNull Context context) {
        // Every constructor funnels into the three-argument one, with a null attribute set and
        // zero default style when these are not given.
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
    }

    /**
     * 展示
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    public CommonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
