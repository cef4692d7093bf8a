/*
 * Page loading indicator that keeps its Lottie animation view in step with its own visibility,
 * hiding the animation whenever the whole layout is hidden.
 */
package com.obraren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.business.R;

/**
 * 说明：页面加载loading动画
 */
public class CommonPageLoading extends LinearLayout {

    private LottieAnimationView gifView;

    public CommonPageLoading(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gifView = findViewById(R.id.gifView);
        // Failures while loading the animation are passed to printStackTrace.
        gifView.setFailureListener(Throwable::printStackTrace);
    }

    @Override
    public void setVisibility(int visibility) {
        // gifView stays null until onFinishInflate, so earlier calls change only this layout. Both
        // GONE and INVISIBLE map to GONE for the animation view.
        if (gifView != null) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                gifView.setVisibility(View.GONE);
            } else {
                gifView.setVisibility(View.VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonPageLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
