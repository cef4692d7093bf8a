/*
 * Static registry keyed by interface class and filled once when the class loads; get casts the
 * stored object to the requested type. A class with no entry yields null, as get(ICsjModule.class)
 * does. The base module is a method reference that returns SceneAdSdk's application.
 */
package com.obraren.content.module;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.velsania.novel.xiaoman.XiaomanNovelModule;
import com.velsania.scene.xiaoman.XiaomanSceneModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 各平台模块的实现。只有小满小说、小满场景和基础模块在本应用里；其他平台返回 null
 */
public final class Module {

    private static final Map<Class<?>, Object> MODULES = new HashMap<>();

    static {
        MODULES.put(IXiaomanNovelModule.class, new XiaomanNovelModule());
        MODULES.put(IXiaomanSceneModule.class, new XiaomanSceneModule());
        MODULES.put(IContentBaseModule.class, (IContentBaseModule) SceneAdSdk::getApplication);
    }

    private Module() {
    }

    public static <T> T get(Class<T> moduleClass) {
        return moduleClass.cast(MODULES.get(moduleClass));
    }
}
