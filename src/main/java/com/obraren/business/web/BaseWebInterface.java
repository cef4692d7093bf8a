/*
 * Object exposed to page scripts. Each @JavascriptInterface method parses its argument into a
 * JSONObject, hands it to the matching JsBridgeApi static method and returns that result to the
 * page. The WebView is kept only to give fetchInfo a Context, and destroy drops it.
 */
package com.obraren.business.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obraren.business.web.inter.JsBridgeApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5页面的JS对象，交给JsBridgeApi处理
 */
public class BaseWebInterface {

    private WebView mWebView;

    public BaseWebInterface(WebView webView) {
        mWebView = webView;
    }

    @JavascriptInterface
    public void launchUrl(String json) throws JSONException {
        // Input that is not a JSON object makes the constructor throw JSONException before
        // JsBridgeApi is reached, and the same holds for the other json methods.
        JsBridgeApi.launchUrl(new JSONObject(json), null);
    }

    @JavascriptInterface
    public String getStoredValue(String json) throws JSONException {
        return JsBridgeApi.getStoredValue(new JSONObject(json));
    }

    @JavascriptInterface
    public boolean saveValue(String json) throws JSONException {
        return JsBridgeApi.saveValue(new JSONObject(json));
    }

    @JavascriptInterface
    public void checkTab(String json) throws JSONException {
        JsBridgeApi.checkTab(new JSONObject(json));
    }

    @JavascriptInterface
    public String fetchInfo(String json) throws JSONException {
        // fetchInfo returns only a value the callback stored before JsBridgeApi.fetchInfo
        // returned. Otherwise, or after destroy, it returns null.
        final String[] result = new String[1];
        if (mWebView != null) {
            JsBridgeApi.fetchInfo(mWebView.getContext(), new JSONObject(json), value -> result[0] = value);
        }
        return result[0];
    }

    @JavascriptInterface
    public String getNetworkType() {
        return JsBridgeApi.getNetworkType();
    }

    public void destroy() {
        mWebView = null;
    }
}
