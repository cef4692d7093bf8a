// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Starts an activity from the background (a new task); the delayed form waits a moment first. */
public final class ForceStartActivityUtils {
    private static final long DELAY_MS = 1000;

    private ForceStartActivityUtils() {
    }

    public static void backstageStart(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void backstageStartByScreenOn(Context context, Intent intent) {
        backstageStart(context, intent);
    }

    public static void backstageStartDelayed(final Context context, final Intent intent) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backstageStart(context, intent);
            }
        }, DELAY_MS);
    }
}
