/*
 * A WebView subclass that configures its settings and clients, serves cached local files for
 * intercepted requests while the native-engine flag is set, and bridges page JavaScript to a
 * JsHandler. Page scripts call window.android.showInterface with a JSON string, and JsBridge turns
 * it into a Message posted to the JsHandler that bindFragment created. Native code answers through
 * callJsFunction, which evaluates a javascript: URL. The static nativeEngine flag is shared by
 * every instance and read both when building the user agent and when intercepting requests.
 * destroy clears the handler's queued messages before tearing the view down.
 */
package com.bx.xmsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class JsWebView extends WebView {
    /**
     * Null until bindFragment runs and null again after destroy; JsBridge drops calls while it is
     * null.
     */
    public JsHandler jsHandler;

    /**
     * Static, so a value written by any instance's initWebView is seen by all instances and by
     * WebPageClient.
     */
    public static boolean nativeEngine = false;

    public static boolean isNativeEngine() {
        return nativeEngine;
    }

    public JsWebView(Context context) {
        super(context);
        initWebView();
    }

    @Override
    public void destroy() {
        if (jsHandler != null) {
            // Clearing callbacks and messages first keeps queued bridge messages from being
            // handled once the view is gone.
            jsHandler.removeCallbacksAndMessages(null);
            jsHandler = null;
        }
        this.stopLoading();
        this.getSettings().setJavaScriptEnabled(false);
        this.clearHistory();
        this.clearView();
        this.removeAllViews();
        super.destroy();
    }

    /**
     * Fragment js 交互
     *
     * @param fragment 上下文
     */
    public void bindFragment(Fragment fragment) {
        jsHandler = new JsHandler(fragment, this);
        // Exposes JsBridge to page scripts as window.android; under the WebView API, injected
        // objects appear only in pages loaded after this call.
        addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * 基础配置
     */
    public final void configureSettings() {
        WebSettings settings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some insecure subresources, as the platform
            // defines that mode.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            WebView.setWebContentsDebuggingEnabled(false);
        }
        settings.setJavaScriptEnabled(true);
        // Fixing text zoom at 100% stops the system font-size setting from rescaling page text.
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 宽视口与概览模式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 允许内容访问
        settings.setAllowContentAccess(true);
        // 允许文件访问
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 通用跨源文件访问
            settings.setAllowUniversalAccessFromFileURLs(false);
            // 文件跨源访问
            settings.setAllowFileAccessFromFileURLs(false);
        }
        // 禁止阻止网络图片
        settings.setBlockNetworkImage(false);
        // DOM 存储模型
        settings.setDomStorageEnabled(true);
        // 缓存模式: 默认，缓存或绕行网络
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 可自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The existing user agent is extended, not replaced: "bxnative-" and aV are appended with
        // no separator, and " isEngine-1" is added only when nativeEngine is set on Lollipop or
        // later.
        String userAgent = getSettings().getUserAgentString();
        String aV = "1.5.3.4";
        if (nativeEngine && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setUserAgentString(userAgent + "bxnative-" + aV + " isEngine-1");
        } else {
            settings.setUserAgentString(userAgent + "bxnative-" + aV);
        }

        settings.setLoadsImagesAutomatically(true);
    }

    /**
     * 初始化
     */
    public void initWebView() {
        configureSettings();
        setupClients();
        // This runs after configureSettings, so the user agent built above used whatever
        // nativeEngine held before this assignment.
        nativeEngine = FileUtils.isXWebSupported(getContext());
    }

    /**
     * 客户端
     */
    public final void setupClients() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new WebPageClient());
        setWebChromeClient(new ConsoleChromeClient());
    }

    public static class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The view becomes visible only once a page has finished loading.
            view.setVisibility(VISIBLE);
        }

        /**
         * Always returns true, so WebView never loads the URL by itself. http(s) URLs are loaded
         * again explicitly in this view. Other schemes go to IntentHelper.handleIntent, and its
         * result does not change the return value.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("XwebView"," : --------"+url);
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                // Tells the Sensors Data auto-track helper about this explicit load.
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
            } else if (IntentHelper.handleIntent(view.getContext(), url)) {
                return true;
            }
            return true;
        }

        /**
         * Runs on a WebView worker thread, not the UI thread. When nativeEngine is set and a file
         * matching the URL's file name exists under RESOURCE_DIR with a non-empty MIME type, that
         * file's stream is returned. In every other case, including any exception, the default
         * result lets WebView fetch from the network. For example, a request whose file name is
         * cached with a known type is answered locally with open CORS headers.
         */
        @Nullable
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String fileName = FileUtils.getFileName(url);
            FileUtils assetResourcesHelper = new FileUtils();
            try {
                if (isNativeEngine()) {
                    if (!assetResourcesHelper.isResourceAvailable(fileName, ApiConfig.RESOURCE_DIR)) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    String mimeType = assetResourcesHelper.getMimeType(fileName, ApiConfig.RESOURCE_DIR);
                    Logger.d("XwebView", "加载链接:" + url + "=====文件名字:" + fileName + "文件类型:" + mimeType);
                    if (TextUtils.isEmpty(mimeType)) {
                        return super.shouldInterceptRequest(view, request);
                    } else {
                        InputStream inputStream = assetResourcesHelper.openStream(fileName, ApiConfig.RESOURCE_DIR);
                        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                        Map<String, String> responseHeaders = new HashMap<>();
                        // Open CORS headers let scripts from any origin read the locally served
                        // file.
                        responseHeaders.put("Access-Control-Allow-Origin", "*");
                        responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                        responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        responseHeaders.put("Access-Control-Allow-Credentials", "true");
                        webResourceResponse.setResponseHeaders(responseHeaders);
                        // If openStream gives null, control falls through to return null, which
                        // lets WebView load the resource normally.
                        if (inputStream != null) {
                            Logger.d("XwebView", "资源加载成功");
                            return webResourceResponse;
                        }
                    }
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldInterceptRequest(view, request);
            }
            return null;
        }
    }

    public static class ConsoleChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            super.onConsoleMessage(consoleMessage);
            Logger.i(consoleMessage.message());
            return false;
        }
    }

    public class JsBridge {
        /**
         * Called from page JavaScript on a WebView binder thread; posting to jsHandler moves the
         * work onto the handler's looper. It expects JSON such as
         * {"method":"m","callback":"cb","params":"p"}. "method" is required, and a missing or null
         * callback or params becomes "". Malformed JSON or a missing method is caught and only
         * printed.
         */
        @JavascriptInterface
        public void showInterface(String msg) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject json = new JSONObject(msg);
                    String method = json.getString("method");
                    String callback = json.isNull("callback") ? "" : json.getString("callback");
                    String params = json.isNull("params") ? "" : json.getString("params");
                    // Parsing happens before this check, so with no handler bound a valid call is
                    // dropped silently.
                    if (jsHandler == null) {
                        return;
                    }
                    Message msgs = Message.obtain();
                    Bundle data = new Bundle();
                    // The three strings travel in the message's data Bundle under the keys method,
                    // params and callback.
                    data.putString("method", method);
                    data.putString("params", params);
                    data.putString("callback", callback);
                    msgs.setData(data);
                    jsHandler.sendMessage(msgs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the handler bound by bindFragment, or null before binding or after destroy.
     */
    public static JsHandler getJsHandler(JsWebView jsWebView) {
        return jsWebView.jsHandler;
    }

    /**
     * 调用JS方法
     */
    public void callJsFunction(String function, String params) {
        try {
            // Plain string formatting: function "cb" with params {"a":1} gives
            // javascript:cb({"a":1}). params goes in as raw script text, so string arguments must
            // already carry their own quotes.
            String url = String.format("javascript:%s(%s)", function, params);
            loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
