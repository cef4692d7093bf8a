/*
 * Keeps one shared implementation object per module-service interface, keyed by the interface's
 * canonical name. The static table pairs each interface with an implementation class name. init
 * resolves each pair by reflection and stores whatever it finds; getService then reads from that
 * store. When the listed class cannot be created, init first tries the interface name plus a
 * suffix, then searches providers registered with ServiceLoader. init must run before getService;
 * until it does, and for any interface that nothing resolved, getService returns null.
 */
package com.obraren.business.service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.business.service.clean.ICleanService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.business.service.main.IMainActivityService;
import com.obraren.business.service.main.IMainService;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.business.service.tab.ITabService;
import com.obraren.business.service.web.IWebService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.toolutil.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;

/**
 * 模块间服务。
 */
public class AppModuleService {
    
    /**
     * Created on the first call to get() and shared after that.
     */
    private static AppModuleService sInstance;
    /**
     * Maps each interface's canonical name to the implementation class name that init passes to
     * Class.forName. It is filled once, in the static block.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        // requireNonNull makes class loading fail right away if getCanonicalName returns null,
        // which it does for local and anonymous classes.
        sServiceNameMap.put(Objects.requireNonNull(ICommonPageService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IAppBuildConfig.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IMainService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(ITabService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IWebService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(INewUserService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IFlashService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(ICleanService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IFragmentService.class.getCanonicalName()), StringCipher.encrypt(""));
        sServiceNameMap.put(Objects.requireNonNull(IMainActivityService.class.getCanonicalName()), StringCipher.encrypt(""));
    }

    /**
     * Filled only by init, with one entry for each key of sServiceNameMap. An entry's value stays
     * null when all three lookups fail.
     */
    private static final Map<String, IAppModuleService> sModuleServiceMap = new HashMap<>();
    /**
     * Holds the first non-null result of getAppBuildConfig.
     */
    public IAppBuildConfig mAppBuildConfig;
    
    public static AppModuleService get() {
        if (sInstance == null) {
            sInstance = new AppModuleService();
        }
        return sInstance;
    }
    
    /**
     * 获取一个接口的实现类
     */
    public static <T extends IAppModuleService> T getService(Class<T> cls) {
        // The cast is unchecked. A stored object that does not implement cls throws
        // ClassCastException at the caller's assignment, not here.
        return (T) sModuleServiceMap.get(cls.getCanonicalName());
    }

    /**
     * 找到模块间服务实现类并初始化
     */
    public static void init(Application context) {
        // Clearing lets init be called again to rebuild the map. The old instances are simply
        // dropped.
        if (!sModuleServiceMap.isEmpty()) {
            sModuleServiceMap.clear();
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            IAppModuleService obj;
            try {
                // Needs a public no-arg constructor. The cast is inside the try, so a missing
                // class, a failed constructor or the wrong type all go to the fallback.
                obj = (IAppModuleService) Class.forName(value).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringCipher.encrypt("") + value + StringCipher.encrypt("") + e.getMessage());

                obj = tryGenerateDefaultImplement(key);
            }
            // Only a found instance gets init(context). A null result is still put into the map
            // below, so getService returns null for that interface.
            if (obj != null) {
                obj.init(context);
            }
            sModuleServiceMap.put(key, obj);
        }
    }

    @NonNull
    private static IAppModuleService tryGenerateDefaultImplement(String key) {
        IAppModuleService obj;
        // The default implementation class is named as the interface name with a fixed
        // StringCipher suffix appended, in the same package.
        String keyImplPath = key + StringCipher.encrypt("");
        try {
            obj = (IAppModuleService) Class.forName(keyImplPath).newInstance();
        } catch (Exception e) {
            Logger.log(StringCipher.encrypt(""), StringCipher.encrypt("") + keyImplPath + StringCipher.encrypt("") + key + StringCipher.encrypt("") + e.getMessage());
            // When the default name cannot be loaded either, the lookup falls back to the
            // ServiceLoader registry.
            return findRegisteredImplement(key);
        }
        return obj;
    }

    /**
     * 在 META-INF/services 登记的模块服务中找出接口 key 的实现
     */
    private static IAppModuleService findRegisteredImplement(String key) {
        // Each call to ServiceLoader.load creates fresh provider instances. For each provider, the
        // loop walks up the superclass chain and, at each level, checks the class and the
        // interfaces it declares directly. For example, Impl extends Base and Base implements
        // ITabService, so ITabService matches at the second level. The first match wins.
        for (IAppModuleService service : ServiceLoader.load(IAppModuleService.class)) {
            for (Class<?> type = service.getClass(); type != null; type = type.getSuperclass()) {
                if (key.equals(type.getCanonicalName())) {
                    return service;
                }
                for (Class<?> face : type.getInterfaces()) {
                    if (key.equals(face.getCanonicalName())) {
                        return service;
                    }
                }
            }
        }
        // Reached when no provider matches. init stores this null.
        return null;
    }

    /**
     * Only a non-null result is cached, so a null lookup is tried again on the next call.
     */
    public IAppBuildConfig getAppBuildConfig() {
        if (mAppBuildConfig == null) {
            mAppBuildConfig = AppModuleService.getService(IAppBuildConfig.class);
        }
        return mAppBuildConfig;
    }
}
