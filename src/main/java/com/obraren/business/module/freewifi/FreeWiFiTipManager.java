/*
 * Shows the free WiFi tip dialog on a live Activity and records each display as an analytics
 * event. Callers go through the lazily created singleton. The two onTipRequested methods choose a
 * dialog variant through its two boolean flags, then stop or show the video through
 * FreeVideoShowManager. Every display path checks the Activity first, so trackTipShown runs only
 * after a dialog has actually been shown.
 */
package com.obraren.business.module.freewifi;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.app.StringCipher;
import com.obraren.business.module.freewifi.dialog.FreeWiFiTipDialog;
import com.obraren.toolutil.log.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费WiFi tip弹窗的展示及埋点
 */
public class FreeWiFiTipManager {

    public static final String LOG_TAG = StringCipher.encrypt("");

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FreeWiFiTipManager sInstance;

    public static FreeWiFiTipManager getInstance() {
        if (sInstance == null) {
            sInstance = new FreeWiFiTipManager();
        }
        return sInstance;
    }

    /**
     * Shows variant B (flags true, false), then stops the video. The video call still runs when
     * the Activity is gone and no dialog appears.
     */
    public void onTipRequestedAndStopVideo(WeakReference<Activity> activity) {
        Logger.log(FreeWiFiTipDialog.TAG, StringCipher.encrypt(""));
        showTipDialogOptionB(activity);
        FreeVideoShowManager.getInstance().stopVideo();
    }

    /**
     * Shows variant A (flags false, true), then shows the video, with the same unconditional video
     * call as above.
     */
    public void onTipRequestedAndShowVideo(WeakReference<Activity> activity) {
        Logger.log(FreeWiFiTipDialog.TAG, StringCipher.encrypt(""));
        showTipDialogOptionA(activity);
        FreeVideoShowManager.getInstance().showVideo();
    }

    public void showTipDialogForActivity(Activity activity) {
        showTipDialog(new WeakReference<>(activity));
    }

    private void showTipDialog(WeakReference<Activity> activity) {
        // Returns without showing or tracking when the reference is null, has been cleared, or
        // points to a destroyed Activity, since a dialog cannot be shown on such a window.
        if (activity == null || activity.get() == null || activity.get().isDestroyed()) {
            return;
        }
        new FreeWiFiTipDialog(activity.get()).show();
        trackTipShown();
    }

    private void showTipDialogOptionA(WeakReference<Activity> activity) {
        if (activity == null || activity.get() == null || activity.get().isDestroyed()) {
            return;
        }
        new FreeWiFiTipDialog(activity.get(), false, true).show();
        trackTipShown();
    }

    private void showTipDialogOptionB(WeakReference<Activity> activity) {
        if (activity == null || activity.get() == null || activity.get().isDestroyed()) {
            return;
        }
        new FreeWiFiTipDialog(activity.get(), true, false).show();
        trackTipShown();
    }

    /**
     * Sends one analytics event with a single property. If building the JSON fails, the stack
     * trace is printed and no event is sent.
     */
    private void trackTipShown() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
