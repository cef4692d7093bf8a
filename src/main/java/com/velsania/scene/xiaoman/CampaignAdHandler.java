/*
 * Loads and shows one ad for a campaign fragment on its ad position each time show is called. Each
 * show first destroys the previous AdWorker, so a handler keeps at most one worker alive, and
 * destroy releases that worker. The ad is shown from the load callback once loading succeeds. A
 * failure is only logged, tagged as video or other and including the ad data set last.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import com.bx.xmsdk.CampaignFragment;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 活动页要求的一种广告：show 时在广告位 adPosId 上加载，加载成功后展示。video 为 false 的是视频以外的广告
 */
final class CampaignAdHandler {

    private final String adPosId;
    private final CampaignFragment fragment;
    private final boolean video;
    /**
     * Extra context set through setAdData and read only in the failure log.
     */
    private String adData;
    private AdWorker worker;

    CampaignAdHandler(String adPosId, CampaignFragment fragment) {
        this(adPosId, fragment, true);
    }

    CampaignAdHandler(String adPosId, CampaignFragment fragment, boolean video) {
        this.adPosId = adPosId;
        this.fragment = fragment;
        this.video = video;
    }

    void setAdData(String adData) {
        this.adData = adData;
    }

    void show(Activity activity) {
        if (activity == null) {
            return;
        }
        // Releases any earlier worker before replacing it, so repeated shows do not leave older
        // ads loading.
        destroy();
        AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(adPosId));
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad on the same activity that was passed to show.
                adWorker.show(activity);
            }

            @Override
            public void onAdFailed(String msg) {
                ContentLog.developE("scene_xiaoman", (video ? "视频" : "其他") + "广告加载失败: " + msg + ", " + adData);
            }
        });
        worker = adWorker;
        // Loading starts only after the listener is attached, so the load result reaches it.
        adWorker.load();
    }

    void destroy() {
        if (worker != null) {
            worker.destroy();
            worker = null;
        }
    }
}
