/*
 * Sends three NewUserFlow events through the SensorsDataAPI shared instance, each with an
 * activity_state property; the two result events also set set_wallpaper_result. The two result
 * methods use the same activity_state text and differ only in the result value, so reports tell
 * them apart by set_wallpaper_result. A JSONException while building properties is printed and
 * that event is not sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供NewUserFlow的set_wallpaper事件
 *
 */
public class WallpaperTracker {

    /**
     * 设置壁纸页面返回或设置完成返回
     */
    public static void trackWallpaperResultUnset(){
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "\u58c1\u7eb8\u8bbe\u7f6e\u9875\u9762\u8fd4\u56de\u6216\u8bbe\u7f6e\u5b8c\u6210\u8fd4\u56de");
            properties.put("set_wallpaper_result", "\u672a\u8bbe\u7f6e");

            // Reached only if every put above succeeded, so an event is never sent with partial
            // properties.
            SensorsDataAPI.sharedInstance()
                    .track("NewUserFlow", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEnterWallpaperPage(){
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "\u8fdb\u5165\u58c1\u7eb8\u8bbe\u7f6e\u9875");

            SensorsDataAPI.sharedInstance()
                    .track("NewUserFlow", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackWallpaperResultSet(){
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "\u58c1\u7eb8\u8bbe\u7f6e\u9875\u9762\u8fd4\u56de\u6216\u8bbe\u7f6e\u5b8c\u6210\u8fd4\u56de");
            properties.put("set_wallpaper_result", "\u8bbe\u7f6e");

            SensorsDataAPI.sharedInstance()
                    .track("NewUserFlow", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
