// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services.function.ls;

/** Lock-screen listener type; the app only stores and hands it on, so it has no members here. */
public interface LSLifecycleListener {
}
