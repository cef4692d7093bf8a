// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.data;

/** Config of an ad position, as the SDK's server sends it. */
public class PositionConfigBean {

    /** One ad of the position: its network ad id and style type. */
    public static class PositionConfigItem {
        private String adId;
        private int adType;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }
    }
}
