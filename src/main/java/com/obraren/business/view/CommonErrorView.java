/*
 * Overlay for a failed page load that switches between a loading state and an error state with a
 * refresh button. The child views are looked up in onFinishInflate, so the view works only when
 * inflated from a layout that contains them. Every setter and state method must run after that.
 */
package com.obraren.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.business.R;

/**
 * 说明：网络错误视图
 */
public class CommonErrorView extends FrameLayout {
    private TextView tvError;
    private TextView tvErrorSmall;
    private View loadingView;
    private View btnRefresh;

    public CommonErrorView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        btnRefresh = findViewById(R.id.btn_refresh);
        loadingView = findViewById(R.id.loading_view);
        tvError = findViewById(R.id.tv_error);
        tvErrorSmall = findViewById(R.id.tv_error_small);
    }

    public void reset(){
    }

    /**
     * 设置刷新
     */
    public void setRefreshListener(OnClickListener onClickListener) {
        // Refresh clicks go straight to the caller's listener; the view does not switch to loading
        // by itself.
        btnRefresh.setOnClickListener(onClickListener);
    }

    /**
     * 文案变更，为空的文案保持不变
     */
    public void setErrorText(String errorText, String errorTextSmall) {
        // Example: setErrorText(null, "Retry later") keeps the main text and changes only the
        // small one.
        if (!TextUtils.isEmpty(errorText)) {
            tvError.setText(errorText);
        }

        if (!TextUtils.isEmpty(errorTextSmall)) {
            tvErrorSmall.setText(errorTextSmall);
        }
    }

    /**
     * 显示加载中的ui，该方法可以实现View复用
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        // INVISIBLE keeps each view's layout space, so showLoading and showError swap the button
        // and the loading view without resizing.
        btnRefresh.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 显示出错显示ui
     */
    public void showError() {
        setVisibility(VISIBLE);
        btnRefresh.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
    }

    /**
     * 停止加载动画并隐藏整个视图
     */
    public void hideLoading() {
        // Only clears the loading view's animation; its own visibility is left as is, and
        // showLoading and showError set it explicitly again.
        loadingView.clearAnimation();
        setVisibility(INVISIBLE);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
