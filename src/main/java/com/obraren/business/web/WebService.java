/*
 * Keeps a process-wide set of WebCallback listeners. Pages join it by running the Runnable from
 * getWebObserveRunnable and leave it when their lifecycle reaches ON_DESTROY. callWeb passes a tab
 * name, a method and arguments to every listener present at that moment, either directly or as a
 * call deferred until resume.
 */
package com.obraren.business.web;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.business.service.web.IWebService;
import com.obraren.business.web.inter.WebCallback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Web通讯服务：h5页面在生命周期内接收调起js方法的消息
 */
@Keep
public class WebService implements IWebService {

    /**
     * Copy-on-write, so callWeb can iterate while a destroy event removes a listener. Adding the
     * same listener twice keeps one entry.
     */
    private static final Set<WebCallback> sCallbacks = new CopyOnWriteArraySet<>();

    @Override
    public void init(Application application) {
    }

    @Override
    public Runnable getWebObserveRunnable(@NonNull LifecycleOwner owner, WebCallback loadListener) {
        return () -> {
            // A listener whose owner is already destroyed is skipped, because no later ON_DESTROY
            // would remove it.
            if (loadListener == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            sCallbacks.add(loadListener);
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    sCallbacks.remove(loadListener);
                }
            });
        };
    }

    /**
     * 调起tab页面的js方法
     * @param onResume 是否等页面恢复时再调起
     */
    public static void callWeb(String tabName, String method, boolean onResume, Object... params) {
        for (WebCallback callback : sCallbacks) {
            if (onResume) {
                callback.onResumeCall(tabName, method, params);
            } else {
                callback.onCall(tabName, method, params);
            }
        }
    }
}
