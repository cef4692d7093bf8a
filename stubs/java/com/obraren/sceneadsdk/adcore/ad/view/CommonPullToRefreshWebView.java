// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ListItem;
import unnamed.RefreshListener;

/** A frame holding an ObservableWebView; a refresh is asked for by autoRefresh (no pull gesture here). */
public class CommonPullToRefreshWebView extends FrameLayout implements ListItem {
    private final ObservableWebView webView;
    private RefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        // 无加载更多
    }

    public void autoRefresh() {
        if (enableRefresh && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }
}
