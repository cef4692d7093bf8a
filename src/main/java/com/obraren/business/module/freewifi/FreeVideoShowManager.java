/*
 * Keeps a showing flag in MmkvStore. showVideo sets it, stopVideo and finish clear it, and
 * handleProcessOBroadcast opens NewUserProcessFreeWiFiActivity only while it is set. The flag is
 * read from the store on each broadcast rather than cached in a field.
 */
package com.obraren.business.module.freewifi;

import android.content.Context;
import android.content.Intent;

import com.obraren.business.module.freewifi.widget.NewUserProcessFreeWiFiActivity;
import com.obraren.toolutil.log.Logger;

import unnamed.AppContextProvider;
import unnamed.MmkvStore;

/**
 * 免费WiFi视频流程：开始/停止，收到进程广播时在流程中则打开免费WiFi页，
 * 免费WiFi页展示次数达到目标次数后结束
 */
public class FreeVideoShowManager {

    private static final String TAG = "FreeVideoShowManager";
    private static final String KEY_SHOWING = "free_video_showing";
    private static final int TARGET_COUNT = 3;

    private static FreeVideoShowManager sInstance;

    public enum FinishType {
        // 外部免费WiFi页结束
        OUTSIDE
    }

    public static FreeVideoShowManager getInstance() {
        if (sInstance == null) {
            sInstance = new FreeVideoShowManager();
        }
        return sInstance;
    }

    /**
     * 免费WiFi页需要展示的次数
     */
    public static int getTargetCount() {
        // Fixed at 3; nothing in this class counts shows against it.
        return TARGET_COUNT;
    }

    public void showVideo() {
        MmkvStore.getInstance().setBoolean3(KEY_SHOWING, true);
    }

    public void stopVideo() {
        MmkvStore.getInstance().setBoolean3(KEY_SHOWING, false);
    }

    public void finish(FinishType type) {
        // Logs the finish type, then clears the flag exactly as stopVideo does; the type does not
        // change the outcome.
        Logger.log(TAG, "finish " + type);
        stopVideo();
    }

    /**
     * 流程进行中时打开免费WiFi页
     */
    public void handleProcessOBroadcast() {
        // With the flag unset or cleared, the broadcast is ignored and no page opens.
        if (!MmkvStore.getInstance().getBoolean4(KEY_SHOWING)) {
            return;
        }
        Context context = AppContextProvider.getContext();
        Intent intent = NewUserProcessFreeWiFiActivity.getStartIntent(context);
        // Needed because the start comes from a context that is not treated as an activity, and
        // Android requires a new task in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
