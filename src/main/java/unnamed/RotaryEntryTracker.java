/*
 * Records one SensorsData analytics event, rotary_activity_entry, with the property entry_click
 * set to tab, through the shared SensorsDataAPI instance. If building the properties throws a
 * JSONException, the stack trace is printed and no event is sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转盘入口点击埋点追踪工具类
 */
public class RotaryEntryTracker {
    
    public static void trackRotaryEntry() {
        try {
            JSONObject propties = new JSONObject();
            propties.put("entry_click", "tab");

            SensorsDataAPI.sharedInstance()
                    .track("rotary_activity_entry",propties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
