// Stand-in for the web SDK's JS action handler (com.starbaba.web): only what the app's code uses.
package com.starbaba.web.handle;

import android.content.Context;

/** Handles a web page's action; returns whether it took it. */
public interface WebActionHandler {
    boolean handle(Context context, WebAction action);
}
