// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

/** Load events of a web page. */
public interface WebViewListener {
    void onUrlLoading(String url);

    void onComplete();

    void onProgress(int progress);

    void onReceivedTitle(String title);
}
