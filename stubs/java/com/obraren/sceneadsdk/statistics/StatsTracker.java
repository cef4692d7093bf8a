// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.sensorsdata.SensorsDataHelper;

import org.json.JSONObject;

import java.util.Map;

/** Stats events: handed to SensorsDataHelper. */
public final class StatsTracker {
    private static final StatsTracker INSTANCE = new StatsTracker();

    private StatsTracker() {
    }

    public static StatsTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(String event, Map<String, ?> properties) {
        SensorsDataHelper.getInstance().track(event, properties != null ? new JSONObject(properties) : new JSONObject());
    }
}
