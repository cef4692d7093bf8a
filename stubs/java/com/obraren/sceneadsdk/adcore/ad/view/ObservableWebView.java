// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/** An android.webkit.WebView that reports its scrolling and takes the page's JS objects. */
public class ObservableWebView extends WebView {
    /** Name of the app's JS object in the page. */
    public static final String APP_INTERFACE = "appInterface";
    /** Name of the SDK's JS object in the page. */
    public static final String SDK_INTERFACE = "sdkInterface";

    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public ObservableWebView(Context context) {
        super(context);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object) {
        addJavascriptInterface(object, APP_INTERFACE);
    }

    @SuppressLint("JavascriptInterface")
    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object, SDK_INTERFACE);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
