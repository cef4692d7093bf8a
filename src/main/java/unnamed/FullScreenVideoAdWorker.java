/*
 * Loads and shows a full-screen video ad through the TTAdSdk library for the BaseAdLoader flow.
 * loadAd requests the ad. On success the ad is stored, given a download listener and an
 * interaction listener that forwards show, click, skip, completion and close events to adListener,
 * and then onAdLoaded is fired. On error the next source is tried and the failure is recorded.
 * doShow needs the stored ad and listener, so it must come after a successful load.
 * getAdvertisersInformation reads advertiser details out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频ad加载器
 */
public class FullScreenVideoAdWorker extends BaseAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs; doShow does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and attached again in doShow before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenVideoAdWorker(Context context,
                                   AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing ad or activity makes this a silent no-op; no failure is reported to
        // adListener.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token built from the same buildAdSlot that loadAd uses, not a fixed
        // position id; the last two arguments go straight to the SDK.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();
        AdSlot adSlot = buildAdSlot();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringCipher.encrypt("")
                        + sceneAdId + StringCipher.encrypt("") + positionId
                        + StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                // loadNext runs before the failure statistic is sent, so fallback loading starts
                // first; the statistic text joins code and message.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt("")
                        + sceneAdId + StringCipher.encrypt("") + positionId);
                fullScreenAd = ad;

                // Hands the SDK's media extra info to the base loader before any listener can
                // fire.
                setMediaExtraInfo(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));

                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("")
                                + sceneAdId + StringCipher.encrypt("")+ positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Falls back to an empty tip when no AdWorkerParams were given.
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
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Completion hides the tip shown in onAdShow.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, whether or not
                            // onVideoComplete came first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }
                };

                // Wired before onAdLoaded is signalled, so a show triggered from that callback
                // already has its listener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.encrypt(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad's runtime class, then calls a no-argument method
        // on that field's value that returns a JSONObject. A missing field or method, or
        // fullScreenAd still being null, throws, and the throws clause passes that to the caller.
        Class fullVideoAdClass = fullScreenAd.getClass();
        Field advInfoModelField = fullVideoAdClass.getDeclaredField(StringCipher.encrypt(""));
        advInfoModelField.setAccessible(true);
        Object advInfoObj = advInfoModelField.get(fullScreenAd);
        Class advInfoClass = advInfoObj.getClass();
        Method toJsonMethod = advInfoClass.getDeclaredMethod(StringCipher.encrypt(""));
        JSONObject adInfoModel = (JSONObject) toJsonMethod.invoke(advInfoObj);
        return adInfoModel;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
