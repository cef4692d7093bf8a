// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;

/** A web page screen: an android.webkit.WebView that loads the url the intent carries. */
public class CommonWebViewActivity extends Activity {
    /** Extra of the page url. */
    public static final String KEY_URL = "htmlUrl";

    protected ObservableWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new ObservableWebView(this);
        WebViewHelper.setupWebView(this, webView, false);
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewHelper.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }
}
