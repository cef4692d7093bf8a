// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/** One ad network plugged into the SDK: set up once, then asked for loaders. */
public abstract class AdSource {
    private boolean initialized;

    public abstract void init(Context context, SceneAdParams params);

    public abstract String getSourceType();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    /** Called by the source when its set-up is done. */
    protected void initSucceed() {
        initialized = true;
    }

    public boolean isReady() {
        return initialized;
    }
}
