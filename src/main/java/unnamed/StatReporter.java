/*
 * Writes user profile properties to the Sensors Data SDK, choosing set-once or overwrite by the
 * once flag.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 用户属性上报（神策）：once 为 true 时只在首次设置
 */
public class StatReporter {

    public static void report(JSONObject properties, boolean once) {
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }
}
