/*
 * Sends every shake red-packet event to the Sensors Data SDK under the single event name
 * ShakeRedPacket, telling the events apart only by the activity_state property. Each public method
 * is a one-line call into track() with its own state string.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供摇一摇红包的图标展示/点击、弹窗与进入活动页事件
 */
public class SensorsTracker {

    /**
     * A JSONException while building the properties is printed and the event is dropped, so
     * callers never see the error.
     */
    private static void track(String state) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", state);

            SensorsDataAPI.sharedInstance()
                    .track("ShakeRedPacket", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇一摇图标展示
     */
    public static void trackIconShow() {
        track("icon_show");
    }

    /**
     * 点击摇一摇图标
     */
    public static void trackIconClick() {
        track("icon_click");
    }

    /**
     * 摇一摇弹窗展示
     */
    public static void trackPopShow() {
        track("pop_show");
    }

    /**
     * 摇一摇进入活动页
     */
    public static void trackEnterActivityShake() {
        track("enter_by_shake");
    }

    /**
     * 点击弹窗关闭进入活动页
     */
    public static void trackEnterActivityClickClose() {
        track("enter_by_close");
    }

    /**
     * 点击弹窗进入活动页
     */
    public static void trackEnterActivityPopClick() {
        track("enter_by_pop_click");
    }

    /**
     * 倒计时结束进入活动页
     */
    public static void trackEnterActivityCountdown() {
        track("enter_by_countdown");
    }
}
