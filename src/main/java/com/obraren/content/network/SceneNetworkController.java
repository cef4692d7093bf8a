/*
 * Builds the request for one entry's scene config: it posts the entry to the content/scene/xiaoman
 * path and maps placeId and the two ad position ids into a SceneConfig. Callers attach listeners
 * and send it.
 */
package com.obraren.content.network;

import android.content.Context;

import com.obraren.content.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按入口取小满场景配置
 */
public final class SceneNetworkController {

    private final Context context;

    public SceneNetworkController(Context context) {
        this.context = context;
    }

    public ContentRequest<SceneConfig> getXiaomanConfig(String entry) {
        JSONObject body = new JSONObject();
        try {
            body.put("entry", entry);
        } catch (JSONException ignored) {
        }
        return new ContentRequest<>(context, "content/scene/xiaoman", body, json -> {
            SceneConfig config = new SceneConfig();
            // A missing key gives null, not an empty string.
            config.placeId = json.optString("placeId", null);
            config.videoAdPosId = json.optString("videoAdPosId", null);
            config.otherAdPosId = json.optString("otherAdPosId", null);
            return config;
        });
    }
}
