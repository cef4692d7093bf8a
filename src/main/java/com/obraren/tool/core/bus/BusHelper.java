package com.obraren.tool.core.bus;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obraren.tool.base.live.Live;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 区分的事件总线，基于 Live（LiveData）：
 * 有 owner 时随其生命周期自动解除，owner 为 null 时永久观察；
 * 后注册的观察者会收到该 key 最近一次的事件。
 */
public final class BusHelper {

    private static final Map<String, Live<Object>> CHANNELS = new HashMap<>();

    private BusHelper() {
    }

    private static synchronized Live<Object> channel(String key) {
        Live<Object> live = CHANNELS.get(key);
        if (live == null) {
            live = new Live<>();
            CHANNELS.put(key, live);
        }
        return live;
    }

    public static void post(String key, Object value) {
        channel(key).postValue(value);
    }

    public static <T> void post(String key, Class<T> clazz, T value) {
        post(key, value);
    }

    private static void observeAll(String key, @Nullable LifecycleOwner owner, Observer<Object> observer) {
        if (owner == null) {
            channel(key).observeForever(observer);
        } else {
            channel(key).observe(owner, observer);
        }
    }

    /** 字符串事件 */
    public static void observe(String key, @Nullable LifecycleOwner owner, Observer<String> observer) {
        observe(key, owner, String.class, observer);
    }

    /** 只接收 clazz 类型的事件 */
    public static <T> void observe(String key, @Nullable LifecycleOwner owner, Class<T> clazz, Observer<T> observer) {
        observeAll(key, owner, value -> {
            if (clazz.isInstance(value)) {
                observer.onChanged(clazz.cast(value));
            }
        });
    }

    public static <T> void observeClass(String key, @Nullable LifecycleOwner owner, Class<T> clazz, Observer<T> observer) {
        observe(key, owner, clazz, observer);
    }
}
