// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import android.app.Application;

/** Ad module service. */
public interface IModuleSceneAdService {
    String getMidInfoDeviceId();

    Application getApplication();

    /** 0 for the test server, else the release one. */
    int getNetMode();
}
