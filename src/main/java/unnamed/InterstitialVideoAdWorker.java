/*
 * Loads and shows an interstitial video ad through the MBridge SDK as an ECPM-bidding source.
 * loadSourceAd builds one listener. It hands that listener to a plain handler when bidId is empty,
 * or otherwise to a bid handler that loads from bidId. doShow then shows whichever handler reports
 * ready. The listener turns SDK events into adListener calls, moves to the next source on load
 * failure, and sends the win notice once the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral插屏视频Ad加载器
 */
public class InterstitialVideoAdWorker extends EcpmBiddingAdLoader {

    /**
     * Created by loadSourceAd when bidId is empty.
     */
    private MBInterstitialVideoHandler interstitialVideoHandler;
    /**
     * Created by loadSourceAd when bidId is present; it loads and shows from that bid.
     */
    private MBBidInterstitialVideoHandler bidVideoHandler;

    public InterstitialVideoAdWorker(Context context,
                                     AdSource adSource, PositionConfigBean.PositionConfigItem
                                             positionConfigItem,
                                     IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The SDK gets the current activity through a weak reference before showing, so its
        // dialogs can use it without the SDK keeping it alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

        // A handler that is null or not yet ready is skipped silently; nothing is reported when
        // neither can show.
        if (interstitialVideoHandler != null && interstitialVideoHandler.isReady()) {
            interstitialVideoHandler.show();
        }

        if (bidVideoHandler != null && bidVideoHandler.isBidReady()) {
            bidVideoHandler.showFromBid();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as INTERACTION, not as a video type, although isVideo returns true.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadSourceAd() {

        InterstitialVideoListener listener = new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                // At this point only the ad data has arrived, so the load timeout is reset.
                // onAdLoaded waits for onVideoLoadSuccess, which signals that the video itself is
                // ready.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String msg) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + msg);

                // Falls back to the next source before recording the failure message.
                loadNext();

                loadFailStat(msg);
            }

            @Override
            public void onShowFail(MBridgeIds ids, String msg) {
                // -1 is passed as the code because this callback supplies only a message.
                reportShowFailed(-1, msg);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The win notice goes out only once the ad has been shown, not when it loads.
                reportWinNotice();
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    // Each close reports onRewardFinish before onAdClosed; onVideoComplete may
                    // already have reported it once.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("")
                );

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                if (adListener != null) {
                    adListener.onVideoFinish();
                    // Completion counts as success: video finished, stimulate success and reward
                    // finished are reported in that order.
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo) {

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("")
                        + rewardInfo.isCompleteView() + StringCipher.encrypt("") + rewardInfo.getRewardAlertStatus());
            }
        };

        // TextUtils.isEmpty treats both null and empty bidId as the non-bidding path.
        if (TextUtils.isEmpty(bidId)) {
            interstitialVideoHandler = new MBInterstitialVideoHandler(context, portionId, portionId2);
            interstitialVideoHandler.setInterstitialVideoListener(listener);
            interstitialVideoHandler.load();
        } else {
            bidVideoHandler = new MBBidInterstitialVideoHandler(context, portionId, portionId2);
            bidVideoHandler.setInterstitialVideoListener(listener);
            bidVideoHandler.loadFromBid(bidId);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
