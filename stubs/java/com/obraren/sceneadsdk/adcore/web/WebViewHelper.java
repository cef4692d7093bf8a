// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obraren.sceneadsdk.base.common.EventRegistry;

import org.json.JSONObject;

import java.util.Collections;

import unnamed.NotifyMessage;

/** Set-up, loading and JS calls of a page's android.webkit.WebView. */
public final class WebViewHelper {
    /** Header that carries the page's json params. */
    public static final String PARAMS_HEADER = "X-Page-Params";

    private WebViewHelper() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /** Runs a "javascript:" call in the page; an empty call does nothing. */
    public static void callJs(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        webView.evaluateJavascript(script, null);
    }

    /** The call of the page's message function with a key and its value. */
    public static String buildMessage(String function, String key, String value) {
        return WebJsUtils.getJsCall(function, key, value);
    }

    /** Tells the open pages which page takes the messages now. */
    public static void sendUniqueFlag(int what, String flag) {
        EventRegistry.post(new NotifyMessage(what, flag));
    }

    /** Urls that are not web pages go to the app that opens them. */
    public static boolean shouldInterceptUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    /** Loads the url with its json params in a header. */
    public static void loadWithJson(WebView webView, String url, JSONObject json) {
        webView.loadUrl(url, Collections.singletonMap(PARAMS_HEADER, json != null ? json.toString() : ""));
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
