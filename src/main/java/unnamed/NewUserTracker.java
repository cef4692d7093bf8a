/*
 * Sensors Analytics calls for the new-user flow: a NewUserFlow event with an activity_state
 * property when the speed-up page is entered, and a set_wallpaper user profile property recording
 * whether a wallpaper was set.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供NewUserFlow的加速页事件及壁纸设置结果的用户属性
 */
public class NewUserTracker {

    /**
     * 进入新用户加速页
     */
    public static void trackSpeedUpEnter() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "\u8fdb\u5165\u52a0\u901f\u9875");

            SensorsDataAPI.sharedInstance()
                    .track("NewUserFlow", properties);

        } catch (JSONException e) {
            // When building the JSON fails, the stack trace is printed and the event is skipped.
            e.printStackTrace();
        }
    }

    /**
     * 记录用户是否设置了壁纸（用户属性）
     */
    public static void trackWallpaperSet(boolean set) {
        // profileSet overwrites any earlier value, so the most recent call wins.
        SensorsDataAPI.sharedInstance().profileSet("set_wallpaper", set);
    }
}
