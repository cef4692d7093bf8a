/*
 * Collects tracking parameters for one event and reports them through StatsTracker, using the
 * application held by SceneAdSdk. Each instance builds one event: create it with newRequest, add
 * fields with config and put, then call request or request23, which forwards to request.
 */
package com.obraren.content.network.stat;

import com.obraren.content.model.ContentConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容模块的埋点：newRequest(事件).config(配置).put(键, 值).request()
 */
public final class ContentStatistics {

    private final String event;
    private final Map<String, Object> params = new HashMap<>();

    private ContentStatistics(String event) {
        this.event = event;
    }

    public static ContentStatistics newRequest(String event) {
        return new ContentStatistics(event);
    }

    /**
     * 带上内容配置的平台、资源id和广告位；null 时不带
     */
    public ContentStatistics config(ContentConfig config) {
        // A null config adds no keys. A config with null fields still adds all three keys, with
        // null values.
        if (config != null) {
            params.put("content_platform", config.platform);
            params.put("content_source_id", config.sourceId);
            params.put("content_ad_pos_id", config.adPosId);
        }
        return this;
    }

    public ContentStatistics put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void request() {
        StatsTracker.getInstance(SceneAdSdk.getApplication()).trackEvent(event, params);
    }

    /**
     * 内容平台（小说等）的埋点，和 request 走同一个上报
     */
    public void request23() {
        request();
    }
}
