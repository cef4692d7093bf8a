// Stand-in for Tencent X5 web core (com.tencent.smtt, which cannot run on the JVM): hands on to android.webkit; only what the app calls.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** A request of the page. */
public interface WebResourceRequest {
    Uri getUrl();
}
