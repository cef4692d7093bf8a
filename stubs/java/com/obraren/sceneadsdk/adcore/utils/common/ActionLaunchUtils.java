// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchManager;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** Opens an action (a launch JSON or a link) through the launch chain. */
public final class ActionLaunchUtils {
    private ActionLaunchUtils() {
    }

    public static boolean launch(Context context, String action, int type, SceneAdPath path) {
        return LaunchManager.launch(context, action);
    }
}
