/*
 * Loads and shows a full-screen video ad for the base loader, turning the ad SDK's load and
 * interaction callbacks into calls on the shared IAdListener. loadAd stores the loaded ad in a
 * field that doShow, getAdvertisersInformation and destroy read, so doShow does nothing until a
 * load succeeds. A load error hands control to loadNext and records the failure. A successful load
 * attaches download and interaction listeners before it reports onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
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
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAdWorker2 extends BaseAdLoader {

    /**
     * Set only by the load callback and cleared by destroy; null means nothing is ready to show.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker2(Context context, AdSource sceneAdRequest,
                                    PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener,
                                    AdWorkerParams params, String sceneAdId) {
        super(context, sceneAdRequest, positionConfigBean, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the base class's cleanup, only the reference is dropped, so later doShow calls do
        // nothing.
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A call made before a successful load, or without an activity, is dropped silently.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported to the base loader as an interaction-type source, alongside isVideo returning
        // false.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad by reflection, then calls a no-argument method on
        // that field's value to get a JSONObject. Any failure, including a null ad, reaches the
        // caller as a Throwable.
        Field s = fullScreenAd.getClass().getDeclaredField(StringCipher.decode(""));
        s.setAccessible(true);
        Object o = s.get(fullScreenAd);
        return (JSONObject) o.getClass().getDeclaredMethod(StringCipher.decode("")).invoke(o);
    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token for a freshly built slot rather than a plain id; the true flag
        // and 8 are passed to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected void loadAd() {
        // Each call builds a new slot and native loader; the outcome arrives later on this
        // listener, not as a return value.
        createTTAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringCipher.decode("")
                        + sceneAdId + StringCipher.decode("") + positionId
                        + StringCipher.decode("") + code + StringCipher.decode("") + message);
                // On error the next source is tried first, and then the failure is recorded with
                // the code and message joined as the reason.
                loadNext();
                loadFailStat(code + StringCipher.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.decode("") + sceneAdId
                        + StringCipher.decode("") + positionId);
                // Stored before the listeners are attached, so doShow and
                // getAdvertisersInformation can use the ad once onAdLoaded fires.
                fullScreenAd = ad;
                // The SDK's extra media info goes to the base loader before the load is announced.
                applyMediaExtraInfo(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker2.this));
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode("") + sceneAdId + StringCipher.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip shows the params' video tips, or an empty string when
                        // no params were given; onVideoComplete hides it again.
                        VideoAdFloatController.getIns(application).showTip(
                            params != null ? params.getVideoTips() : ""
                        );
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                        // When a listener exists, a close reports onRewardFinish and then
                        // onAdClosed, whether or not the video completed.
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden even when there is no listener, pairing with showTip
                        // in onAdShow.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // onAdLoaded comes last, after the interaction listener is in place, so a show
                // started from it receives every callback.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // The cached notices only log, or do nothing; readiness is already reported from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringCipher.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }
}
