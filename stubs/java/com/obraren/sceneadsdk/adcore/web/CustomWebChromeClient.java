// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A WebChromeClient that hands the page's file choosers to a callback. */
public class CustomWebChromeClient extends WebChromeClient {
    private final FileChooserCallback callback;

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    public CustomWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        if (callback == null) {
            return false;
        }
        callback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
