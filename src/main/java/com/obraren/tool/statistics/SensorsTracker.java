/*
 * Wraps the Sensors Data analytics SDK in static helpers. initSdk picks the debug or release
 * server and starts the SDK with collection off, unless attribution is enabled; in that case it
 * identifies the device and fetches remote super properties. It then sets a one-time profile and
 * registers app-wide super properties. It also installs a callback and a listener that schedule
 * flushes, and turns on auto-tracking and installation tracking. Remote properties pass through
 * isValidKey and sanitizeProperties, which queue rejected keys in invalidProperties; these are
 * sent as warning events two seconds after a successful fetch.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.app.StringCipher;
import com.obraren.tool.network.UserInfoManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.TaskUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkChannelReader;
import unnamed.DeviceIdHelper;
import unnamed.NetworkReporter;
import unnamed.SwitchSettings;

/**
 * 神策数据统计
 */
public class SensorsTracker {

    /**
     * SpUtils flag that gates profileSetOnce in initSdk. An absent flag reads as true, and it is
     * set to false only after profileSetOnce returns.
     */
    private static final String profileSetOnceKey = StringCipher.encrypt("");
    private static final String customPrefix = StringCipher.encrypt("");
    private static final String TAG = SensorsTracker.class.getSimpleName();

    /**
     * Shared by isValidKey, sanitizeProperties and the delayed warning loop. Entries accumulate
     * for the life of the process, and the loop sends the whole list.
     */
    private static List<PropertyEntry> invalidProperties = new ArrayList<PropertyEntry>();
    /**
     * matches() is used, so a key must fit the pattern in full, with letters compared
     * case-insensitively.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile(StringCipher.encrypt(""),
            Pattern.CASE_INSENSITIVE);

    public static class PropertyEntry {
        private String key;
        private String value;

        public PropertyEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Re-enables the collection that initSdk turns off without attribution and identifies the user
     * by device id. It then starts the remote property fetch.
     */
    public static void initSensorsData(Context context) {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(DeviceIdHelper.getDeviceId(context));

        SensorsTracker.loadRemoteProperties(context);
    }

    /**
     * A null or empty event code is dropped silently. Null properties become an empty object, so
     * the SDK always receives one.
     */
    public static void trackEvent2(String eventCode, JSONObject properties) {
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventCode, properties);
    }

    /**
     * The put calls sit in their own try, so if one fails the event is still tracked with whatever
     * was added. The third property is an empty string.
     */
    public static void trackKeyValue(String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encrypt(""), key);
            properties.put(StringCipher.encrypt(""), value);
            properties.put(StringCipher.encrypt(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringCipher.encrypt(""), properties);
    }

    /**
     * valueAddition is added only when non-empty, and the API level goes in as a string, e.g. "33"
     * for SDK_INT 33. Here track sits inside the try, so a JSONException skips the event.
     */
    public static void trackVersionedEvent(String value, String valueAddition) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encrypt(""), value);
            if (!StringUtils.isEmpty(valueAddition)) {
                properties.put(StringCipher.encrypt(""), valueAddition);
            }
            String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
            properties.put(StringCipher.encrypt(""), systemVersion);
            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same property layout as trackVersionedEvent: featureValue, then value only when non-empty,
     * then the API level as a string.
     */
    public static void trackVersionedEventCopy(String featureValue, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encrypt(""), featureValue);
            if (!StringUtils.isEmpty(value)) {
                properties.put(StringCipher.encrypt(""), value);
            }
            String systemVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
            properties.put(StringCipher.encrypt(""), systemVersion);
            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-tracks app start, app end and screen views, including fragments. Failures are printed
     * and swallowed, so initSdk still reaches trackInstallation2.
     */
    private static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a fastjson object into an org.json object, keeping keys that isValidKey accepts and
     * values that are text, numbers, arrays, booleans or dates. Null input yields an empty object.
     * Over-long strings are truncated in the caller's object, and each rejection is appended to
     * invalidProperties.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject providedProperties) {
        JSONObject properties = new JSONObject();
        if (providedProperties == null) {
            return properties;
        }

        for (String key : providedProperties.keySet()) {
            if (!SensorsTracker.isValidKey(key)) {
                continue;
            }

            try {
                Object value = providedProperties.get(key);
                // JSONArray here is the org.json import, so a fastjson array value fails this
                // check and takes the invalid branch.
                if (value instanceof CharSequence || value instanceof Number || value instanceof JSONArray
                        || value instanceof Boolean || value instanceof Date) {
                    // One key gets a 16382-character limit and all others 8191. A 10000-character
                    // string is kept whole under that key, but under any other key it is cut to
                    // 8191 characters plus a suffix.
                    if (StringCipher.encrypt("").equals(key)) {
                        if (value instanceof String && ((String) value).length() > 16382) {
                            providedProperties.put(key, ((String) value).substring(0, 16382) + StringCipher.encrypt(""));
                            invalidProperties.add(new PropertyEntry(key,
                                    StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                        }
                    } else {
                        if (value instanceof String && ((String) value).length() > 8191) {
                            providedProperties.put(key, ((String) value).substring(0, 8191) + StringCipher.encrypt(""));
                            AppLogger.log(StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt(""));
                            invalidProperties.add(new PropertyEntry(key,
                                    StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                        }
                    }
                    // The value is read back from providedProperties, so the truncated value is
                    // what gets copied.
                    properties.put(key, providedProperties.get(key));
                } else {
                    // A null value fails every instanceof check, and value.toString() then throws,
                    // so it lands in the catch below instead.
                    invalidProperties.add(new PropertyEntry(key,
                            StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                    continue;
                }
            } catch (Exception e) {
                // Any exception while reading or copying records the key with a shorter message
                // that omits the value.
                invalidProperties.add(new PropertyEntry(key, StringCipher.encrypt("") + key + StringCipher.encrypt("")));
            }
        }

        return properties;
    }

    public static void enableX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * Registers one fixed-name boolean as a super property; a JSONException from put skips the
     * registration.
     */
    public static void registerBooleanSuperProperty(boolean value) {
        try {
            JSONObject properties = new JSONObject();
            String propertyName = StringCipher.encrypt("");
            properties.put(propertyName, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化SDK
     */
    public static void initSdk(Application application, boolean enableAttribution, boolean enableLogger) {
        // BuildUtils.isDebugBuild chooses between the debug and release server addresses of the
        // same provider service.
        String SA_SERVER_URL = BuildUtils.isDebugBuild()
                ? ProviderRouter.getInstance().getSenaryService().getDebugServer()
                : ProviderRouter.getInstance().getSenaryService().getReleaseServer();
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        options.enableHeatMap(true);
        options.enableLog(enableLogger);

        // Without attribution, collection starts disabled; only initSensorsData, called just below
        // when attribution is on, enables it again.
        if (!enableAttribution) {
            options.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, options);
        if (enableAttribution) {
            initSensorsData(application);
        }

        String channel = ApkChannelReader.getChannelName(application);
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getSenaryService().getAppKey());
            profile.put(StringCipher.encrypt(""), channel);
            profile.put(StringCipher.encrypt(""), AppUtils.getAppName());
            // On first launch the flag reads its default of true, so the profile is set once and
            // the flag cleared. If profileSetOnce throws, the flag stays true and the next launch
            // retries.
            if (SpUtils.getBoolean(profileSetOnceKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                SpUtils.putBoolean(profileSetOnceKey, false);
            }

            // Sends the channel under two names and the app version code both as a string and as a
            // number, plus BuildInfo.versionCode. This shares one try with the profile block, so
            // any exception skips the registration.
            JSONObject properties = new JSONObject();
            properties.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getSenaryService().getAppKey());
            properties.put(StringCipher.encrypt(""), channel);
            properties.put(StringCipher.encrypt(""), !TextUtils.isEmpty(UserInfoManager.getUserId()));
            properties.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getQuinaryService().getPrdId());
            properties.put(StringCipher.encrypt(""), SwitchSettings.getCachedValue());
            properties.put(StringCipher.encrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
            properties.put(StringCipher.encrypt(""), channel);
            properties.put(StringCipher.encrypt(""), AppUtils.getAppVersionCode());
            properties.put(StringCipher.encrypt(""), BuildInfo.versionCode);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {

        }
        // 添加事件回调
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject data) {
                // For two event names, activation is reported at most once per calendar day. The
                // stored default 0 never equals DAY_OF_YEAR (1 to 366), so the first matching
                // event reports; a stored 45 blocks reports while today is still day 45.
                if (eventName.equals(StringCipher.encrypt("")) || eventName.equals(StringCipher.encrypt(""))) {
                    Calendar calendar = Calendar.getInstance();
                    // 每一天只发送一次
                    if (calendar.get(Calendar.DAY_OF_YEAR) != SpUtils.getInt(StringCipher.encrypt(""), 0)) {
                        // Reports activation and schedules a flush 300 ms later; only then is
                        // today's day number stored.
                        NetworkReporter.getInstance(application).reportActivate();
                        // 延迟300毫秒再_flush()
                        TaskUtils.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        SpUtils.putInt(StringCipher.encrypt(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returns true unconditionally, so this callback never drops an event.
                return true;
            }
        });
        // 添加事件监听器，监听触发_flush()操作。
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener(){

            @Override
            public void trackEvent(JSONObject event) {
                try {
                    String eventName = event.getString(StringCipher.encrypt(""));
                    if (eventName.equals(StringCipher.encrypt(""))) {
                        // 延迟1秒
                        TaskUtils.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });

        SensorsDataAPI.sharedInstance().enableLog(enableLogger);

        SensorsTracker.enableAutoTrack2();
        SensorsTracker.trackInstallation2();
        // SDK 6.x: the heat map is switched on in the options (enableHeatMap above); it has no React Native auto-track.
    }

    private static void trackInstallation2() {
        // Tracks the installation event under a fixed cipher-derived name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringCipher.encrypt(""));
    }

    /**
     * Besides returning the verdict, it records each rejection in invalidProperties. A null or
     * empty key gets a fixed pair, and a pattern mismatch gets the key plus a message built from
     * it.
     */
    private static boolean isValidKey(String weatherKey) {
        if (weatherKey == null || weatherKey.length() < 1) {
            invalidProperties.add(new PropertyEntry(StringCipher.encrypt(""), StringCipher.encrypt("")));
            return false;
        }

        if (!KEY_PATTERN.matcher(weatherKey).matches()) {
            invalidProperties.add(new PropertyEntry(weatherKey, StringCipher.encrypt("") + weatherKey + StringCipher.encrypt("")));
            return false;
        }
        return true;
    }

    /**
     * Same as registerBooleanSuperProperty, with a different fixed name and a string value.
     */
    public static void registerStringSuperProperty(String value) {
        try {
            JSONObject properties = new JSONObject();
            String propertyName = StringCipher.encrypt("");
            properties.put(propertyName, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void loadRemoteProperties(Context context) {
        // A null context ends the call with no fetch and no warnings sent.
        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        NetworkReporter.getInstance(appContext).sendRequest(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(final com.alibaba.fastjson.JSONObject result) {
                JSONObject sensorsDataParams = sanitizeProperties(result);
                SensorsDataAPI.sharedInstance().registerSuperProperties(sensorsDataParams);

                // Two seconds after a successful fetch, each queued entry is sent as a warning
                // event through trackEvent2. A JSONException ends the loop at that entry.
                TaskUtils.runDelayed(() -> {
                    // send warning
                    try {
                        JSONObject params = new JSONObject();
                        for (PropertyEntry item : invalidProperties) {
                            params.put(StringCipher.encrypt(""), item.getKey());
                            params.put(StringCipher.encrypt(""), item.getValue());
                            trackEvent2(StringCipher.encrypt(""), params);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Failure is only logged: no super properties are registered, no warnings are sent
                // and nothing retries.
                AppLogger.log(StringCipher.encrypt("") + errorCode + StringCipher.encrypt("") + errorMessage);
            }
        });
    }
}
