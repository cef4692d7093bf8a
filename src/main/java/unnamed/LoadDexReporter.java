/*
 * Tracks a "loadDex" analytics event with step, message and result, but only when isSuccess is
 * true. When it is false, nothing is sent. Any exception while the event is built or sent is
 * printed and swallowed.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class LoadDexReporter {
    public static void reportLoadDex(boolean isSuccess, int step, String message, boolean result) {
        if (!isSuccess) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("step", step);
            properties.put("message", message);
            // The reported "succeed" value comes from result, not from isSuccess, which only gates
            // the send.
            properties.put("succeed", result);
            SensorsDataAPI.sharedInstance().track("loadDex", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
