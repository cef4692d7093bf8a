/*
 * Sends a Sensors Analytics event whose only property is the message, stored under the key
 * message.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报（神策）：事件名 + 说明
 */
public class EventReporter {

    public static void report(String event, String message) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("message", message);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
