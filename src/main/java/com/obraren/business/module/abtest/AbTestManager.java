/*
 * Fetches experiment groupings from the network, caches them in a static map by code, and answers
 * fetchValue either from that cache or by queuing callbacks until a fetch ends. requestGroupings
 * marks a fetch in flight. On success it parses each bean, replaces the cache, gives every queued
 * callback the value for its code and then clears the queue. On failure every queued callback gets
 * onFailure and the queue is cleared. Successful deliveries are reported through trackResult,
 * together with the last fetch duration.
 */
package com.obraren.business.module.abtest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.app.StringCipher;
import com.obraren.business.net.BusinessNetApi;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BeanUtils;
import com.obraren.toolutil.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义分组实验
 */
public class AbTestManager {

    /**
     * Returned by getValueOrMissing while the cache is empty.
     */
    public static final String defaultValue = StringCipher.encrypt("");
    /**
     * Returned, or logged, when the cache is loaded but has no bean for the requested code.
     */
    public static final String missingValue = StringCipher.encrypt("");

    // code:List<callback>
    private static final HashMap<Integer, List<GroupCallback>> callbacksByCode = new HashMap<>();
    // code:groupBean
    private static final HashMap<Integer, GroupingInfoBean> beansByCode = new HashMap<>();

    private static final String TAG = AbTestManager.class.getSimpleName();
    private static final String logPrefix = StringCipher.encrypt("") + AbTestManager.class.getSimpleName() + StringCipher.encrypt("");
    private static final String logSuffix = StringCipher.encrypt("") + AbTestManager.class.getSimpleName() + StringCipher.encrypt("");

    /**
     * Every message is wrapped between logPrefix and logSuffix before it reaches Logger.
     */
    private static void log(String msg) {
        Logger.d(TAG, logPrefix + msg + logSuffix);
    }

    /**
     * Three outcomes: defaultValue with an empty cache, the bean's parsed value, or missingValue
     * when the code is absent.
     */
    private String getValueOrMissing(int code) {
        if (beansByCode.size() <= 0) {
            return defaultValue;
        }
        GroupingInfoBean bean = beansByCode.get(code);
        if (bean != null) {
            return bean.getAbValue();
        }
        return missingValue;
    }

    /**
     * Returns null in two cases, an empty cache (which is also logged) and an absent code; callers
     * cannot tell them apart.
     */
    public static GroupingInfoBean getGroupingInfo(int code) {
        if (beansByCode.size() > 0) {
            return beansByCode.get(code);
        } else {
            log(StringCipher.encrypt(""));
        }
        return null;
    }

    /**
     * Replaces rather than merges, so codes missing from the newest response vanish from the
     * cache.
     */
    private void saveGroupings(HashMap<Integer, GroupingInfoBean> groupings) {
        if (beansByCode.size() > 0) {
            beansByCode.clear();
        }
        beansByCode.putAll(groupings);
    }


    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AbTestManager instance;

    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only in onSuccess but read by every trackResult, so cache hits in fetchValue report the
     * duration of the last fetch.
     */
    private long elapsedMs;

    /**
     * fetchValue reads this to decide whether to start a fetch; requesting separately makes
     * requestGroupings ignore calls while one is in flight.
     */
    private volatile boolean loading = false;
    private static boolean requesting = false;

    public void requestGroupings() {
        // A repeat call while a fetch is pending returns at once; its callers are already queued
        // by fetchValue and are served when the pending fetch ends.
        if (requesting) return;
        requesting = true;
        requestStartMs = System.currentTimeMillis();
        loading = true;
        BusinessNetApi.fetchGroupingInfo(new IResponse<List<GroupingInfoBean>>() {
            @Override
            public void onFailure(String code, String error) {

                log(StringCipher.encrypt("") + error);
                requesting = false;
                loading = false;

                // The cache is left untouched, so if it was empty the next fetchValue queues again
                // and starts a new request.
                if (callbacksByCode.size() > 0) {
                    for (Map.Entry<Integer, List<GroupCallback>> item : callbacksByCode.entrySet()) {
                        for (GroupCallback callback : item.getValue()) {
                            callback.onFailure();
                        }
                    }
                }
                callbacksByCode.clear();
            }

            @Override
            public void onSuccess(List<GroupingInfoBean> data) {
                elapsedMs = System.currentTimeMillis() - requestStartMs;
                HashMap<Integer, GroupingInfoBean> groupings = new HashMap<>();
                // Null or empty beans are skipped, and a later bean with the same code overwrites
                // an earlier one in the map.
                for (int i = 0; i < data.size(); i++) {
                    GroupingInfoBean bean = data.get(i);
                    if (bean == null || BeanUtils.isEmpty(bean)) {
                        continue;
                    }
                    // Parsing before storing means getAbValue returns the configData value for
                    // every cached bean.
                    bean.parseAbValue();
                    groupings.put(bean.mCode, bean);
                }
                saveGroupings(groupings);
                // With nobody waiting, the flags are reset and the saved cache is kept for later
                // fetchValue calls.
                if (callbacksByCode.size() <= 0) {
                    requesting = false;
                    loading = false;
                    if (callbacksByCode.size() > 0) {
                        for (Map.Entry<Integer, List<GroupCallback>> item : callbacksByCode.entrySet()) {
                            for (GroupCallback callback : item.getValue()) {
                                callback.onFailure();
                            }
                        }
                    }
                    return;
                }
                // Example: with callbacks queued for codes 104 and 58 and a response holding only
                // 104, code 104 gets its bean's value and code 58 gets missingValue. Each value is
                // then compared against the strings built in the check below; a match means
                // onFailure, and anything else means onSuccess plus tracking.
                for (Map.Entry<Integer, List<GroupCallback>> item : callbacksByCode.entrySet()) {
                    int code = item.getKey();
                    String value = getValueOrMissing(code);
                    for (GroupCallback callback : item.getValue()) {
                        if (StringCipher.encrypt("").equals(value) || StringCipher.encrypt("").equals(value)) {
                            // 分组数据错误
                            callback.onFailure();
                        } else {
                            callback.onSuccess(value);
                            trackResult(code, value, StringCipher.encrypt(""));
                        }
                    }
                }
                // The queue is cleared before the flags are reset, so a later fetchValue starts
                // from an empty queue.
                callbacksByCode.clear();
                requesting = false;
                loading = false;
            }
        });
    }

    private long requestStartMs;

    /**
     * With an empty cache, the callback is queued under its code and a fetch starts unless one is
     * loading. A null callback is not queued but still triggers the fetch. Once the cache holds
     * any bean, no further fetch happens. A successful response with no usable beans leaves the
     * cache empty, so the next call fetches again.
     */
    public void fetchValue(int code, GroupCallback callback) {
        Logger.logFor(this, StringCipher.encrypt("") + code);
        if (beansByCode.size() <= 0) {
            if (callback != null) {
                List<GroupCallback> callbacks = callbacksByCode.get(code);
                // The first callback for a code creates its list; putting an existing list back
                // again changes nothing.
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                }
                callbacks.add(callback);
                callbacksByCode.put(code, callbacks);
            }
            if (!loading) {
                requestGroupings();
            }
            return;
        }
        GroupingInfoBean bean = beansByCode.get(code);
        if (bean == null) {
            String value = missingValue;
            log(value);
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            String result = bean.getAbValue();
            log(StringCipher.encrypt("") + result);
            if (callback != null) {
                callback.onSuccess(result);
            }
            trackResult(code, result, StringCipher.encrypt(""));
        }
    }

    /**
     * Each queued or immediate request receives exactly one of these calls.
     */
    public interface GroupCallback {
        void onSuccess(String value);

        void onFailure();
    }

    public interface SensorsKeys {
        String eventName = StringCipher.encrypt("");
        String groupKey = StringCipher.encrypt("");
        String valueKey = StringCipher.encrypt("");
    }

    /**
     * Builds one JSON event from elapsedMs, the code, the result and the label, and sends it
     * through the analytics SDK's shared instance; on a JSONException the stack trace is printed
     * and no event is sent.
     */
    public void trackResult(int code, String result, String label) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringCipher.encrypt(""), elapsedMs);
            obj.put(StringCipher.encrypt(""), code);
            obj.put(StringCipher.encrypt(""), result);
            obj.put(StringCipher.encrypt(""), label);
            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
