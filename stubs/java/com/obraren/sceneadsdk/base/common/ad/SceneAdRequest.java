// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.common.ad;

/** Ad request: the ad position id it asks for. */
public class SceneAdRequest {
    private final String adPositionId;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }
}
