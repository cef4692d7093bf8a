/*
 * Builds the request for one content id's config: it posts the id to the content/config path and
 * maps the reply into a ContentConfig with platform, source id and ad position id. The caller
 * attaches listeners and sends the returned ContentRequest.
 */
package com.obraren.content.network;

import android.content.Context;

import com.obraren.content.model.ContentConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按内容id取内容配置
 */
public final class ContentNetworkController {

    private final Context context;

    public ContentNetworkController(Context context) {
        this.context = context;
    }

    public ContentRequest<ContentConfig> getContentConfig(String contentId) {
        JSONObject body = new JSONObject();
        try {
            body.put("contentId", contentId);
        } catch (JSONException ignored) {
        }
        return new ContentRequest<>(context, "content/config", body, json -> {
            ContentConfig config = new ContentConfig();
            // A missing key gives null, not an empty string, so callers can tell an absent field
            // from a blank one.
            config.platform = json.optString("platform", null);
            config.sourceId = json.optString("sourceId", null);
            config.adPosId = json.optString("adPosId", null);
            return config;
        });
    }
}
