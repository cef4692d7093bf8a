/*
 * Loads a reward video through TTAdNative and passes its callbacks to the IAdListener held by
 * BaseAdLoader. loadAd requests an ad for the slot from buildAdSlot. On error it falls through to
 * the next source and reports the failure. On success it stores the ad and an interaction listener
 * and then signals onAdLoaded. doShow needs that stored ad, so it can only play after a successful
 * load. The interaction listener turns show, click, close, error, completion, reward and skip
 * events into listener calls, and it shows the VideoAdFloatController tip at the start of playback
 * and hides it at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 激励视频广告的加载与展示
 */
public class RewardVideoAdAdapter extends BaseAdLoader {
    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds. doShow checks it, while
     * getAdvertisersInformation expects a loaded ad.
     */
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public RewardVideoAdAdapter(Context context, AdSource source,
                                PositionConfigBean.PositionConfigItem configItem,
                                IAdListener adListener,
                                AdWorkerParams params, String positionId) {
        super(context, source, configItem, adListener, params, positionId);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = createTTAdNative();
        AdSlot adSlot = buildAdSlot();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdAdapter.this.toString()
                        + StringCipher.encrypt("")
                        + sceneAdId
                        + StringCipher.encrypt("")
                        + positionId
                        + StringCipher.encrypt("")
                        + code
                        + StringCipher.encrypt("")
                        + message);
                // Moves on to the next ad source, then records the failure as the code joined to
                // the message.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdAdapter.this.toString() + StringCipher.encrypt("") + sceneAdId
                        + StringCipher.encrypt("") + positionId);
                rewardVideoAd = ad;
                applyMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                // Download events of this ad are reported through an AdDownloadListener bound to
                // this adapter.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdAdapter.this));

                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // 视频广告开始播放时的回调
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId
                                + StringCipher.encrypt("")
                                + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, and with no params an empty string is
                        // passed.
                        VideoAdFloatController.getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");
                    }

                    // 视频广告被点击时的回调
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    // 视频广告关闭时的回调
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdAdapter.this.toString() + StringCipher.encrypt(""));
                        if (adListener != null) {
                            // Closing always reports onRewardFinish before onAdClosed, whether or
                            // not a reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    // 视频广告播放过程中出错时的回调
                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdAdapter.this.toString() + StringCipher.encrypt("")
                                + sceneAdId + StringCipher.encrypt("") + positionId);

                        // Hiding the tip here, as in onVideoComplete, keeps the tip shown in
                        // onAdShow from outliving failed playback.
                        VideoAdFloatController.getIns(application).hideTip();
                        showFailStat(StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    // 视频广告播放完成时的回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdAdapter.this.toString() + StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    // 激励视频广告达到奖励发放条件时的回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            // Only a verified reward triggers onStimulateSuccess. The amount,
                            // name, code and message are not forwarded.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            }
                        }
                    }

                    // 跳过视频时的回调
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // The listener is registered now and again in doShow before each show.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);

                // onAdLoaded comes last, after the ad and listener are stored, so a show started
                // from this callback finds rewardVideoAd set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // 视频缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            // 视频缓存到本地的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    @Override
    protected void doShow(Activity context) {
        // Without a loaded ad or an activity nothing is shown and no callbacks fire.
        if (rewardVideoAd != null && context != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            rewardVideoAd.showRewardVideoAd(context);
        }
    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token from the ad manager for the same slot instead of a fixed id. The
        // arguments true and 7 are passed as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at the ad's runtime class, not its superclasses. A missing
        // field or method, or a call made before any ad loaded, escapes as the declared Throwable.
        Field requestManager = rewardVideoAd.getClass().getDeclaredField(StringCipher.encrypt(""));

        // Needed because a declared field may be private and would otherwise refuse reflective
        // reads.
        requestManager.setAccessible(true);

        Object obj = requestManager.get(rewardVideoAd);
        // Calls a no-argument method declared on the field value's own class and casts its result
        // to JSONObject.
        return (JSONObject) obj.getClass().getDeclaredMethod(StringCipher.encrypt("")).invoke(obj);
    }
}
