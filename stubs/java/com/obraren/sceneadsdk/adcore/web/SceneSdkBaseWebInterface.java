// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.obraren.sceneadsdk.base.common.WebPageHost;

/** The SDK's JS object of a page: it knows its host view and downloads files the page offers. */
public class SceneSdkBaseWebInterface {
    private static int counter;

    private final Context context;
    private WebView webView;
    private WebPageHost host;
    private final String uniqueFlag;

    public SceneSdkBaseWebInterface(Context context, WebView webView, WebPageHost host) {
        this.context = context.getApplicationContext();
        this.webView = webView;
        this.host = host;
        synchronized (SceneSdkBaseWebInterface.class) {
            uniqueFlag = String.valueOf(++counter);
        }
    }

    /** Tells this page's messages apart from other pages'. */
    public String getUniqueFlag() {
        return uniqueFlag;
    }

    public void downloadFile(String fileName, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                fileName == null || fileName.isEmpty() ? Uri.parse(url).getLastPathSegment() : fileName);
        manager.enqueue(request);
    }

    public void destroy() {
        webView = null;
        host = null;
    }
}
