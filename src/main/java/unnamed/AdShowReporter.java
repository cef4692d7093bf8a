/*
 * Sends one "inapp_adshow" analytics event with ad_type fixed to 插屏 and the two arguments passed
 * through unchanged. A JSON error is printed and the event is skipped.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告展现上报
 */
public class AdShowReporter {

    public static void reportAdShow(String showBy, String showState) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_type", "插屏");
            jsonObject.put("show_by", showBy);
            jsonObject.put("show_state", showState);
            SensorsDataAPI.sharedInstance().track("inapp_adshow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
