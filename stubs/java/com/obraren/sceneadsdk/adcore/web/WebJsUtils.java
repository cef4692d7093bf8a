// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.web;

import org.json.JSONObject;

/** Builds the "javascript:" line that calls a page function with the given arguments. */
public final class WebJsUtils {
    private WebJsUtils() {
    }

    /** Strings are quoted as JS strings; other values are written as they print (numbers, booleans, JSON). */
    public static String getJsCall(String method, Object... args) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                Object arg = args[i];
                js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
            }
        }
        return js.append(')').toString();
    }
}
