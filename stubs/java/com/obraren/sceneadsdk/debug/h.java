// Stand-in for the ad SDK (com.obraren.sceneadsdk): its debug key-value store under its obfuscated
// name, written from the app's call sites (DebugCreateRoute), not the SDK.
package com.obraren.sceneadsdk.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Debug strings kept in the app's private preferences: a() the store, b(key, def) reads, c(key, value) writes. */
public final class h {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public String b(String key, String def) {
        return prefs().getString(key, def);
    }

    public void c(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("sceneadsdk_debug", Context.MODE_PRIVATE);
    }
}
