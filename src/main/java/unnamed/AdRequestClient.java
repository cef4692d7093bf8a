/*
 * Requests ad cache data from the server for a given token, strategy id and ad slot id, and hands
 * the parsed result to the caller's callback. One instance, built on the SDK application context,
 * is created lazily and shared through getInstance. requestAds packs the token and one combined
 * slot string into an AdsTokenBean, serializes it to JSON and posts it to a URL built from the SDK
 * host. It then parses one field of the response into an AdCacheBean.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AdRequestClient extends BaseNetController {
    private AdRequestClient() {
        super(SceneAdSdk.getApplication());
    }

    public static AdRequestClient getInstance() {
        // The holder idiom means the JVM initializes InstanceHolder on first access, so the
        // instance is created once and lazily without explicit locking.
        return InstanceHolder.instance;
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public final void requestAds(String token, String strategyId, String adslotId, final NetCallback<AdCacheBean> callback) {
        // 请求数据
        AdsTokenBean tokenBean = new AdsTokenBean();
        tokenBean.token = token;
        tokenBean.adsLots = new ArrayList<>();
        // The single list entry joins the product id, strategy id and slot id, with a ciphered
        // separator before each part.
        tokenBean.adsLots.add(StringCipher.encrypt("") + SceneAdSdk.getPrdid() + StringCipher.encrypt("") + strategyId + StringCipher.encrypt("") + adslotId);
        // 组装url
        String url = NetUrls.getUrl(NetUrls.getHost(), StringCipher.encrypt(""), StringCipher.encrypt(""));

        // Any exception while building the JSON or the request is swallowed, and in that case the
        // callback is never called.
        try {
            JSONObject o = new JSONObject(JSON.toJSONString(tokenBean));
            ((NetRequest) NetRequest.requestBuilder(mContext).url(url).json(o).method(1).success(response -> {
                AdCacheBean adCache = JSON.parseObject(response.optString(StringCipher.encrypt("")), AdCacheBean.class);
                // If the field is absent or cannot be parsed into a bean, the caller gets onFail
                // rather than a null success.
                if (adCache == null) {
                    callback.onFail(StringCipher.encrypt(""));
                    return;
                }

                callback.onSuccess(adCache);
            }).fail(error -> callback.onFail(error.getMessage())).build()).request();
        } catch (Exception ignored) {

        }
    }

    private static class InstanceHolder {
        private final static AdRequestClient instance = new AdRequestClient();
    }
}
