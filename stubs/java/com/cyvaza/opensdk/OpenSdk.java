// Stand-in for the outside open SDK (com.cyvaza.opensdk): init keeps the context and the config.
package com.cyvaza.opensdk;

import android.content.Context;

public final class OpenSdk {

    private static Context context;
    private static SdkConfig config;

    private OpenSdk() {
    }

    public static void init(Context ctx, SdkConfig sdkConfig) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = sdkConfig;
    }
}
