// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/** Lock-screen module: takes the container whose content the lock screen shows. */
public interface IModuleLSService {
    void setLSContainer(LSContainer container);
}
