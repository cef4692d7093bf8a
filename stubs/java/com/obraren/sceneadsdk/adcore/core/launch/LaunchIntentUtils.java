// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Intent;

import org.json.JSONObject;

/** Puts a launch action's params and extra on the intent of the screen it opens. */
public final class LaunchIntentUtils {
    /** Extra holding the launch params (json). */
    public static final String KEY_PARAMS = "launchParams";

    private LaunchIntentUtils() {
    }

    public static void putParams(Intent intent, JSONObject params) {
        if (intent != null && params != null) {
            intent.putExtra(KEY_PARAMS, params.toString());
        }
    }

    public static void putLaunchExtra(Intent intent, String key, String value) {
        if (intent != null && key != null) {
            intent.putExtra(key, value);
        }
    }
}
