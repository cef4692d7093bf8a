/*
 * Loads a full-screen video ad through TTAdNative and later shows it on an activity. loadAd builds
 * an AdSlot from the position id and any bid response. On success it stores the ad in fullVideoAd,
 * forwards its media info, and attaches download and interaction listeners that relay show, click,
 * skip, completion and close events to adListener. doShow and getAdvertisersInformation both
 * depend on that success callback having run first. On a load error the loader moves to the next
 * source and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.ToutiaoAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频
 */
public class ToutiaoFullVideoLoader extends BaseAdLoader {


    /**
     * Set only in the load-success callback and null until then, which is why doShow checks it.
     */
    private TTFullScreenVideoAd fullVideoAd;

    public ToutiaoFullVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getPositionId() {
        // The position id here is a bidding token from the ad manager for the slot from
        // buildAdSlot, not a fixed code id.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad's runtime class by reflection and calls a
        // no-argument method on its value to get a JSONObject. Fails with an exception if no ad is
        // loaded yet or the member lookup fails.
        Class<?> aClass = fullVideoAd.getClass();
        Field declaredField = aClass.getDeclaredField(StringCipher.encrypt(""));
        declaredField.setAccessible(true);
        Object o = declaredField.get(fullVideoAd);
        Method method = o.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) method.invoke(o);
    }

    @Override
    protected void loadAd() {

        // Uses a fixed 500 by 500 express size, deep-link support and orientation 1 on every load.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // The bid response is attached only when present; without it the slot is a plain code-id
        // request.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }


        AdSlot adSlot = builder.build();

        createTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                LogUtils.loge(AD_LOG_TAG, this.toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId + StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                // On error the loader falls through to the next source, then records code and
                // message as the failure reason.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }


            @Override
            public void onFullScreenVideoCached() {

                LogUtils.logi(AD_LOG_TAG, this.toString() + StringCipher.encrypt(""));
            }

            // Left empty; only the no-argument cached callback logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {

                LogUtils.logi(AD_LOG_TAG, this.toString() + StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);

                // The ad is stored before the listeners are attached, so doShow and later
                // callbacks all see this instance.
                fullVideoAd = ttFullScreenVideoAd;
                setMediaExtraInfo(fullVideoAd.getMediaExtraInfo());

                fullVideoAd.setDownloadListener(new ToutiaoAppDownloadListener(ToutiaoFullVideoLoader.this));
                fullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Shows the video tip text from params, or an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            // Every close reports reward finish before closed, whether or not the
                            // video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed once the video completes.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                if (adListener != null) {
                    // onAdLoaded fires only after both listeners are attached, so a show triggered
                    // from it already has its handlers in place.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded yet or the activity is null.
        if (fullVideoAd != null && activity != null) {
            // Shows with the GAME_GIFT_BONUS scene and a null custom scene argument.
            fullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
