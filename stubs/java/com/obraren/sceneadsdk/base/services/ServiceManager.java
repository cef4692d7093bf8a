// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import java.util.HashMap;
import java.util.Map;

/** Service lookup by interface: the host (or a test) registers each implementation. */
public final class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    /** The registered implementation, or null when none is. */
    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
