// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import org.json.JSONObject;

/** Builds the "javascript:" call of a page function with its arguments. */
public final class WebJsUtils {
    private WebJsUtils() {
    }

    public static String getJsCall(String method, Object... args) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                Object arg = args[i];
                js.append(arg instanceof Number || arg instanceof Boolean || arg instanceof JSONObject
                        ? String.valueOf(arg) : JSONObject.quote(String.valueOf(arg)));
            }
        }
        return js.append(')').toString();
    }
}
