// Stand-in for Tencent X5 web core (com.tencent.smtt, which cannot run on the JVM): hands on to android.webkit; only what the app calls.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A response the app gives in place of the network's. */
public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
