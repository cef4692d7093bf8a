/*
 * Loads one feed ad through TTAdNative and wraps the first result as nativeAdData, then tells the
 * listener it loaded. An error or an empty result moves on with loadNext. Bidding is turned on, so
 * getPositionId returns a fresh bidding token instead of a fixed id. Showing only renders the
 * native view. destroy releases the held TTFeedAd. getAdvertisersInformation pulls a JSONObject
 * out of the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.ToutiaoFeedAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条feed流广告加载器
 */
public class ToutiaoFeedAd extends BaseAdLoader {

    /**
     * First ad from the latest successful load, held until destroy clears it.
     */
    private TTFeedAd feedAd;

    public ToutiaoFeedAd(Context context, AdSource info, PositionConfigBean.PositionConfigItem adSlot, IAdListener adListener, AdWorkerParams adParam, String positionType) {
        super(context, info, adSlot, adListener, adParam, positionType);
        // Turns on bidding for this loader; getPositionId supplies the token it uses.
        useBid = true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected void loadAd() {
        createTTAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId +
                        StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                //失败，加载下一个广告
                loadNext();
                // The next source is requested before the failure statistic is recorded, and the
                // recorded reason combines code and message.
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);

                // A null or empty list is handled as a failure, but this path records no
                // loadFailStat.
                if (ads == null || ads.isEmpty()) {
                    //失败，加载下一个广告
                    loadNext();
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                feedAd = ads.get(0);
                nativeAdData = new ToutiaoFeedAdData(feedAd, adListener, ToutiaoFeedAd.this);

                setMediaExtraInfo(ads.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The field is cleared after destroying, so a second destroy call does not destroy the
        // same ad twice.
        TTNativeAd ad = feedAd;
        if (ad != null) {
            ad.destroy();
            feedAd = null;
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field from the ad's superclass, calls a no-argument method on that
        // field's value and casts the result. A null feedAd, a missing member or a result of
        // another type throws, and the signature passes that to the caller as a Throwable.
        Class<?> cls = feedAd.getClass().getSuperclass();
        Field declaredField = cls.getDeclaredField(StringCipher.encrypt(""));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(feedAd);
        Method method = obj.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) method.invoke(obj);
    }

    @Override
    protected String getPositionId() {
        // 获取bidding token
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
        return token;
    }
}
