/*
 * Holds the ad position, the worker params and the listener for one ad request, filled only
 * through the nested Builder. The builder writes straight into a single config instance, and build
 * returns that same instance. A with-call made after build therefore still changes the returned
 * config, and one builder yields exactly one config.
 */
package unnamed;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 广告请求配置：广告位（bid 或 SceneAdRequest 二选一）、参数、监听
 */
public class AdRequestConfig {

    private String bid;
    private SceneAdRequest sceneRequest;
    private AdWorkerParams adParams;
    private IAdListener adListener;
    private String sceneId;
    private String adTag;

    public String getBid() {
        return bid;
    }

    public SceneAdRequest getSceneRequest() {
        return sceneRequest;
    }

    public AdWorkerParams getAdParams() {
        return adParams;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getAdTag() {
        return adTag;
    }

    public static class Builder {
        private final AdRequestConfig config = new AdRequestConfig();

        public Builder withBid(String bid) {
            config.bid = bid;
            return this;
        }

        public Builder withAdParams(AdWorkerParams params) {
            config.adParams = params;
            return this;
        }

        public Builder withBannerContainer(ViewGroup container) {
            // Creates the params lazily so a banner container can be set without calling
            // withAdParams. Calling withAdParams afterwards replaces these params, and the
            // container is lost with them.
            if (config.adParams == null) {
                config.adParams = new AdWorkerParams();
            }
            config.adParams.setBannerContainer(container);
            return this;
        }

        public Builder withAdListener(IAdListener listener) {
            config.adListener = listener;
            return this;
        }

        public AdRequestConfig build() {
            return config;
        }
    }
}
