/*
 * Restarts the app at its launcher activity in a new, cleared task and finishes the current
 * activity. Nothing happens if the current activity's class is in the excluded list or is itself
 * the launcher activity.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * 开关关闭时，把当前页面换成应用的启动页
 */
public final class LaunchUtils {

    public static void launch(Activity activity, List<Class<?>> excludedActivities) {
        if (excludedActivities != null && excludedActivities.contains(activity.getClass())) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Comparing class names keeps the launcher activity from restarting itself, and a package
        // with no launch intent leaves the current activity open.
        if (intent != null && !activity.getClass().getName().equals(intent.getComponent().getClassName())) {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }
}
