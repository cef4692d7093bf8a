/*
 * Controls page loading for the game web view. It prepends the native bridge script to the first
 * JavaScript file the page requests. Main-frame load failures that happen before injection become
 * a retry-or-exit dialog. The injected flag lives on the controller: interception sets it, and a
 * reload clears it so the new page is injected again. errorShown is set when the dialog appears,
 * keeps the view hidden when the failed page still finishes, and is cleared by the retry button.
 */
package com.cyvaza.sdk;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.net.URL;

public class GameWebViewClient extends WebViewClient {

    /**
     * Set by showLoadError and cleared by the retry listener; while true, a finished page stays
     * hidden.
     */
    boolean errorShown = false;
    /**
     * Supplies the user id written into the injected script.
     */
    private final H5GameController.LoginUserInfo userInfo;
    final H5GameController controller;

    public GameWebViewClient(H5GameController controller, H5GameController.LoginUserInfo userInfo2) {
        this.controller = controller;
        this.userInfo = userInfo2;
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        SdkLog.info("cyvaZaService", "游戏，onPageFinished" + url);
        // A failed load still reaches onPageFinished, so this flag decides visibility instead of
        // revealing the error page.
        if (errorShown) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures before injection count as load failures. 404 and 500 are HTTP
        // statuses, while -2, -6 and -8 are the web client's own negative error codes. Any other
        // error, or any error after the bridge is in, falls through to default handling.
        if (webResourceRequest.isForMainFrame() && !controller.isBridgeReady() && (
                webResourceError.getErrorCode() == 404 || webResourceError.getErrorCode() == 500
                        || webResourceError.getErrorCode() == -2 || webResourceError.getErrorCode() == -6
                        || webResourceError.getErrorCode() == -8
        )) {
            Log.e("H5GameSdk", StringHelper.format("http error: errorCode: {}, url: {}",
                    webResourceError.getErrorCode(), webResourceRequest.getUrl()));
            this.showLoadError(webView);
        } else {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    public final void showLoadError(WebView webView) {
        // A dialog cannot be shown on an activity that is no longer usable, so the flag and the
        // view are left unchanged.
        if (DeviceHelper.isInvalid(this.controller.activity)) {
            return;
        }
        // Set before hiding the view so a later onPageFinished for the failed load keeps it
        // hidden.
        this.errorShown = true;
        webView.setVisibility(View.GONE);
        new AlertDialog.Builder(controller.activity).setTitle("加载失败")
                .setTitle("加载失败，是否重试？")
                .setPositiveButton("重试", new ReloadClickListener(this))
                .setNegativeButton("取消", new ExitClickListener(this))
                .setCancelable(false)
                .show();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the web view follow every navigation itself.
        return false;
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webView2, String url) {
        // Once injected, or after the activity or controller is gone, requests go straight to
        // default handling.
        if (controller.isBridgeReady() || DeviceHelper.isInvalid(controller.activity) || controller.destroyed) {
            if (controller.destroyed) {
                Log.i(H5GameController.TAG, "destroyed no inject");
            }
            return super.shouldInterceptRequest(webView2, url);
        }

        // The bridge script is prepended to the first script the page loads
        synchronized (this) {
            // Checked again under the lock: a request that waited here sees the flag set by the
            // first injection and is not injected a second time.
            if (!controller.isBridgeReady()) {
                WebResourceResponse jsWebResourceResponse = interceptScript(url);
                if (jsWebResourceResponse != null) {
                    return jsWebResourceResponse;
                }
            }
        }

        return super.shouldInterceptRequest(webView2, url);
    }

    /**
     * Returns a response whose body is the inject script followed by the original file's bytes,
     * which are fetched here with URL.openStream. Non-script paths and any exception return null
     * so the request loads normally. Example: the path /js/Main.JS, trimmed and lowercased, ends
     * with .js and is injected.
     */
    public final WebResourceResponse interceptScript(String url) {
        if (this.controller.isBridgeReady()) {
            return null;
        }
        try {
            URL url2 = new URL(url);
            String p = url2.getPath();
            if (p != null && p.trim().toLowerCase().endsWith(".js")) {
                // When game data is missing this returns an empty string and schedules an error
                // dialog, so the file is served with nothing prepended.
                String script = this.controller.getInjectScript(userInfo.getUserId());
                SequenceInputStream in = new SequenceInputStream(new ByteArrayInputStream(script.getBytes("UTF-8")), url2.openStream());
                WebResourceResponse jsWebResourceResponse = new WebResourceResponse("text/javascript", "UTF-8", in);
                // The flag is set only after the stream is built, so an exception before this
                // point leaves the next .js request to try again.
                controller.setBridgeReady(true);
                return jsWebResourceResponse;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String failingUrl) {
        // Older error callback: only the negative client codes count here, there is no main-frame
        // check, and it applies only before injection.
        if (!controller.isBridgeReady() && (i == -2 || i == -6 || i == -8)) {
            Log.e("H5GameSdk", StringHelper.format("http error: errorCode: {}, url: {}", i, failingUrl));
            showLoadError(webView);
        } else {
            super.onReceivedError(webView, i, s, failingUrl);
        }

    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both overloads end in the string version so the injection logic lives in one place.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
}
