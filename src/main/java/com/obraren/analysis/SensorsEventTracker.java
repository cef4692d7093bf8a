/*
 * Static helpers that each build a JSONObject of properties and send one named event through the
 * shared SensorsDataAPI instance. They keep no state of their own and can be called in any order.
 * Event and key names are string literals, except in the two pop events, which take theirs from
 * EventName and PropertyKeys. If building the properties throws a JSONException, the stack trace
 * is printed and the exception is swallowed, so that event is not sent and the caller never sees
 * the failure.
 */
package com.obraren.analysis;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {

    /**
     * The boolean is stored as a JSON boolean, not as a string, so is_log_in arrives as true or
     * false.
     */
    public static void trackLogIn(String logInType, boolean isLogIn) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("log_in_type", logInType);
            properties.put("is_log_in", isLogIn);
            SensorsDataAPI.sharedInstance().track("log_in", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPermissionAuthority(String authorityType, String authorityState) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("authority_type", authorityType);
            properties.put("authority_state", authorityState);
            SensorsDataAPI.sharedInstance().track("permission_authority", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same page_name key as trackPageView, so clicks and page views share that property.
     */
    public static void trackAppClick(String pageName, String ckModule) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("ck_module", ckModule);
            SensorsDataAPI.sharedInstance().track("app_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes its event name and key from the shared constants, so renaming either constant changes
     * what this call sends.
     */
    public static void trackPopShow(String popTitle) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(PropertyKeys.POP_TITLE, popTitle);
            SensorsDataAPI.sharedInstance().track(EventName.POP_SHOW, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same pop_title key as trackPopShow, plus the clicked button element, so a click
     * can be matched to the show with that title.
     */
    public static void trackPopClick(String popTitle, String popButtonElement) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(PropertyKeys.POP_TITLE, popTitle);
            properties.put(PropertyKeys.POP_BUTTON_ELEMENT, popButtonElement);
            SensorsDataAPI.sharedInstance().track(EventName.POP_CLICK, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackWallpaper(String wallpaperState) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("wallpaper_state", wallpaperState);
            SensorsDataAPI.sharedInstance().track("wallpaper", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPageView(String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            SensorsDataAPI.sharedInstance().track("page_view", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
