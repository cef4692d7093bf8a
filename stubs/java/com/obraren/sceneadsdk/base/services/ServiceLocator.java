// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

/** Same lookup as {@link ServiceManager}, under the name some callers use. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
