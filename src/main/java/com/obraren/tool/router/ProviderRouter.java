/*
 * Resolves ARouter providers for a set of service interfaces through one process-wide
 * ProviderRouter, whose getters each pass a route path produced by StringCipher.encrypt to
 * findProvider. findProvider asks ARouter to navigate to the path and caches whatever comes back,
 * so later lookups of that path skip ARouter. The fallback, OS, channel and senary getters
 * substitute an inline implementation when lookup yields null; the other getters return the lookup
 * result directly, which may be null.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;

import java.util.HashMap;

import unnamed.AppConfigProvider;
import com.obraren.tool.network.ServerHosts;

import com.obraren.app.BuildConfig;

import unnamed.BooleanResultProvider;
import unnamed.ChannelProvider;
import unnamed.FallbackService;
import unnamed.OsService;
import unnamed.QuaternaryService;
import unnamed.SecondaryService;
import unnamed.SenaryService;
import unnamed.SeptenaryService;
import unnamed.Setting;
import unnamed.TertiaryService;

/**
 * 统一分发各路由
 *
 */
public class ProviderRouter {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ProviderRouter instance;

    public static ProviderRouter getInstance() {
        // The outer check avoids locking once created; the inner one stops two threads that both
        // saw null from each creating an instance.
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by route path; when navigation returns null, null is stored, so that path keeps
     * returning null from the cache.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    @Nullable
    public BooleanResultProvider getPrimaryService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public FallbackService getFallbackService() {
        FallbackService fallbackService = findProvider(StringCipher.encrypt(""));
        if (fallbackService == null) {
            // Empty implementation returned when lookup yields null, so callers can invoke its
            // methods without a null check.
            return new FallbackService() {
                @Override
                public void init(Context context) {
                }

                @Override
                public void applySetting(Context context, Setting setting) {
                }

                @Override
                public void execute() {

                }
            };
        }
        return fallbackService;
    }

    @Nullable
    public SecondaryService getSecondaryService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public TertiaryService getTertiaryService() {
        return findProvider(StringCipher.encrypt(""));
    }


    @Nullable
    public QuaternaryService getQuaternaryService() {
        return findProvider(StringCipher.encrypt(""));
    }

    /**
     * Looks up a provider by its route path; results are cached per path.
     */
    @SuppressWarnings("unchecked")
    public <T extends IProvider> T findProvider(String routerPath) {
        T provider = null;
        // Null or empty paths return before ARouter is asked and are not cached.
        if (TextUtils.isEmpty(routerPath)) {
            return null;
        }
        // containsKey rather than a null check on get, so cached null results also skip a new
        // navigation.
        if (providerCache.containsKey(routerPath)) {
            return (T) providerCache.get(routerPath);
        }
        try {
            // The cast to T is unchecked because of erasure; a provider of the wrong type fails
            // with ClassCastException where the result is assigned to a concrete type.
            provider = (T) ARouter.getInstance()
                    .build(routerPath)
                    .navigation();
            providerCache.put(routerPath, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

    @Nullable
    public AppConfigProvider getQuinaryService() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public OsService getOsService() {
        OsService osService = findProvider(StringCipher.encrypt(""));
        if (osService == null) {
            // Ignores every call and reports isInitialized as false when no OS service is routed.
            return new OsService() {
                @Override
                public void init(Context context) {
                }

                @Override
                public void initSdk(Application application, String appName, String userName, String brand, boolean logcatEnabled, String extra) {
                }

                @Override
                public void applyOaEnabled(boolean enabled) {
                }

                @Override
                public boolean isInitialized() {
                    return false;
                }

                @Override
                public void registerCallbacks(Application application) {
                }
            };
        }
        return osService;
    }

    public ChannelProvider getChannelProvider() {
        ChannelProvider channelProvider = findProvider(StringCipher.encrypt(""));
        if (channelProvider == null) {
            // The default channel falls back to BuildConfig.channelIdNumber when no channel
            // provider is routed.
            return new ChannelProvider() {
                @Override
                public void init(Context context) {
                }

                @Override
                public String getDefaultChannel() {
                    return BuildConfig.channelIdNumber;
                }
            };
        }
        return channelProvider;
    }

    @Nullable
    public SenaryService getSenaryService() {
        SenaryService senaryService = findProvider(StringCipher.encrypt(""));
        if (senaryService == null) {
            // Hosts come from ServerHosts, where true selects the debug API host and false the
            // release one.
            return new SenaryService() {
                @Override
                public void init(Context context) {
                }

                @Override
                public String getDebugServer() {
                    return ServerHosts.getApiHost(true);
                }

                @Override
                public String getReleaseServer() {
                    return ServerHosts.getApiHost(false);
                }

                @Override
                public String getAppKey() {
                    return "";
                }
            };
        }
        return senaryService;
    }

    @Nullable
    public SeptenaryService getSeptenaryService() {
        // Returned as is, so this may be null when nothing is routed for its path.
        return findProvider(StringCipher.encrypt(""));
    }
}
