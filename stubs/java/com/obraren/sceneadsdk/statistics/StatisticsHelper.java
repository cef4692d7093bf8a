// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.statistics;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** Click ids of opened pages. */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    /** The click id of a page opened from a path: the url's hash with the path's name and type. */
    public static String getSclid(String url, SceneAdPath path) {
        String name = path != null ? path.getName() : null;
        String type = path != null ? path.getType() : null;
        return Integer.toHexString((String.valueOf(url) + '|' + name + '|' + type).hashCode());
    }
}
