/*
 * Turns on WebView remote debugging for the whole process, but only in debug builds; the
 * application argument is not used.
 */
package com.obraren.tool.web;

import android.app.Application;
import android.webkit.WebView;

/**
 * Web 模块初始化：调试包允许 WebView 远程调试
 */
public final class WebHelper {

    private WebHelper() {
    }

    public static void init(Application application) {
        if (com.obraren.tool.utils.BuildUtils.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
