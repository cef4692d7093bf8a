// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import android.app.Activity;

/** The push module: the screen that shows a pushed message's detail. */
public interface IJPushService {
    Class<? extends Activity> getDetailActivity();
}
