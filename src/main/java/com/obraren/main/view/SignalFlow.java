/*
 * A FrameLayout that inflates layout_signal_flow_item into itself. Once it is inflated from XML,
 * it wraps itself in an AdViewHelper whose click callback navigates with ARouter to a fixed route
 * built by StringCipher.
 */
package com.obraren.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;
import com.obraren.main.R;
import com.obraren.sceneadsdk.adcore.ad.view.AdViewHelper;

/**
 * 信息流条目, 点击后通过ARouter跳转
 */
public class SignalFlow extends FrameLayout {

    public SignalFlow(@NonNull Context context) {
        this(context, null);
    }

    public SignalFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalFlow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.layout_signal_flow_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs only when this view comes from XML inflation, so an instance built
        // in code gets no click handler.
        AdViewHelper adViewHelper = new AdViewHelper(this);

        adViewHelper.setOnClick((v)->{
            ARouter.getInstance().build(StringCipher.encrypt("")).navigation();
        });
    }
}
