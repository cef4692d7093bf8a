// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.sensorsdata;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Event tracker: keeps each tracked event (name and properties) in a list a test can read, and logs it. */
public class SensorsDataHelper {
    private static final SensorsDataHelper INSTANCE = new SensorsDataHelper();

    private final List<String> trackedEvents = new ArrayList<>();

    public static SensorsDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String event, JSONObject properties) {
        String line = event + " " + properties;
        trackedEvents.add(line);
        Log.i("SensorsDataHelper", line);
    }

    /** The events tracked so far, as "name properties" lines. */
    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
