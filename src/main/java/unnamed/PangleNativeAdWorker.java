/*
 * Loads one native ad through the TTAdNative SDK for a position and plugs it into the BaseAdLoader
 * flow. loadAd builds an AdSlot, attaches the bid response when one exists, and requests the ad.
 * On success it keeps the first ad, wraps it in PangleNativeAdData and notifies the listener. On
 * an error or an empty result it moves on with loadNext and records a load failure. doShow renders
 * the stored ad, and destroy releases it before the base class cleans up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.PangleNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流渲染器
 */
public class PangleNativeAdWorker extends BaseAdLoader {


    /**
     * This is set only by a successful onNativeAdLoad. destroy checks it for null, but
     * getAdvertisersInformation dereferences it directly, so that method needs a loaded ad.
     */
    private TTNativeAd nativeAd;

    public PangleNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void loadAd() {
        // Requests a single ad with native type 1, an accepted image size of 600x257, and deep
        // links allowed.
        final AdSlot.Builder builder = new AdSlot.Builder().
                setCodeId(positionId).
                setSupportDeepLink(true).
                setImageAcceptedSize(600, 257).
                setNativeAdType(1).
                setAdCount(1);
        // bidResponse is inherited from BaseAdLoader. When it is non-empty, the request is made
        // with that bid through withBid.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        createTTAdNative().loadNativeAd(builder.build(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // The next source is started before the failure is recorded. The error code and
                // message are joined into one failure string.
                loadNext();
                loadFailStat(i + StringCipher.decrypt("") + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list counts as a failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    //标记为加载失败
                    loadFailStat(StringCipher.decrypt(""));
                    return;
                }
                // Only the first ad is kept, even if the SDK returns more.
                nativeAd = list.get(0);
                applyMediaExtraInfo(nativeAd.getMediaExtraInfo());
                nativeAdData = new PangleNativeAdData(nativeAd, adListener, PangleNativeAdWorker.this);
                LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
                // The listener is told only after nativeAdData is assigned, so work done from
                // onAdLoaded can already use it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token from the SDK's ad manager, built from buildAdSlot, instead of
        // the configured position id.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's superclass by reflection, then calls a declared
        // no-argument method on that field's value and casts the result to JSONObject. A missing
        // field or method, or a result of the wrong type, surfaces as the declared Throwable.
        Field realNativeAdField = nativeAd.getClass().getSuperclass().getDeclaredField(StringCipher.decrypt(""));
        realNativeAdField.setAccessible(true);
        Object realNativeAd = realNativeAdField.get(nativeAd);
        Method getBidAdInfoMethod = realNativeAd.getClass().getDeclaredMethod(StringCipher.decrypt(""));
        return (JSONObject) getBidAdInfoMethod.invoke(realNativeAd);
    }
}
