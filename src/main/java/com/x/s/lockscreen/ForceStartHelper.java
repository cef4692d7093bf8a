/*
 * Static helpers with no state. startOnScreenOn, start and startDelayed each forward the context
 * and intent unchanged to the matching ForceStartActivityUtils method.
 */
package com.x.s.lockscreen;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.utils.ForceStartActivityUtils;

public class ForceStartHelper {

    public static void startOnScreenOn(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStartByScreenOn(context, intent);
    }

    public static void start(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStart(context, intent);
    }

    public static void startDelayed(Context context, Intent intent) {
        ForceStartActivityUtils.backstageStartDelayed(context, intent);
    }
}
