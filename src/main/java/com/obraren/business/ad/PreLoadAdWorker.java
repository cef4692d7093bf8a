/*
 * An AutoHandleAdWorker subclass that only adds storage for a scene id and an ad tag. Loading,
 * showing and listener handling come from the parent class.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 预加载用的 AdWorker：先 load，需要时再 show，由 PreLoadAdFacade 创建。
 */
public class PreLoadAdWorker extends AutoHandleAdWorker {

    private String sceneId;
    private String adTag;

    /**
     * Passes every argument unchanged to the parent. The scene fields stay null until setSceneInfo
     * is called.
     */
    public PreLoadAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams adWorkerParams, IAdListener callBack) {
        super(activity, request, adWorkerParams, callBack);
    }

    /**
     * 记录广告所在场景
     */
    public void setSceneInfo(String sceneId, String adTag) {
        this.sceneId = sceneId;
        this.adTag = adTag;
    }
}
