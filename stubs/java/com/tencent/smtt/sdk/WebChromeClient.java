// Stand-in for Tencent X5 web core (com.tencent.smtt, which cannot run on the JVM): hands on to android.webkit; only what the app calls.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

/** Page UI events; WebView hands android.webkit's events on to these. */
public class WebChromeClient {
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
