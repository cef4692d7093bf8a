/*
 * Loads and shows a reward video through the MBridge SDK as one ad source of the bidding loader.
 * loadSourceAd builds one RewardVideoListener that forwards SDK events to adListener and to the
 * loader's timeout, fallback, stat and win-notice hooks. It then creates a plain handler, or a bid
 * handler when a bid id is present. doShow later plays whichever handler was created, and destroy
 * detaches the listener from both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.obraren.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class RewardVideoAd extends EcpmBiddingAdLoader {

    /**
     * Each loadSourceAd call creates one of these two handlers, depending on whether bidId is
     * empty.
     */
    private MBRewardVideoHandler videoHandler;
    private MBBidRewardVideoHandler bidVideoHandler;

    public RewardVideoAd(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, data, positionItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();

        if (videoHandler != null) {
            // Clearing the listener stops SDK callbacks from reaching adListener after this loader
            // is destroyed.
            videoHandler.setRewardVideoListener(null);
        }

        if (bidVideoHandler != null) {
            bidVideoHandler.setRewardVideoListener(null);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The SDK receives the activity through a weak reference, so it can use it for dialogs
        // without keeping it alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
        if (videoHandler != null) {
            // Shows with the reward-callback user id and the URL-encoded extra data; the bid
            // handler below is given the same pair.
            videoHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }

        if (bidVideoHandler != null) {
            bidVideoHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadSourceAd() {
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + adType);

        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win notice is sent only once the ad is actually shown, after adListener has
                // been told.
                reportWinNotice();
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // A completed view counts as rewarded: success and then reward-finish are
                // reported; otherwise the close is reported as a skip. Either way onAdClosed
                // follows. With no adListener only a log line is written and rewardInfo is not
                // read.
                if (adListener != null) {
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Load progress stops the load timeout; adListener learns of the load only in
                // onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                // A load failure moves on to the next source before recording the failure stat
                // with the SDK's message.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // Show failures use -1 as the code and pass the SDK message through.
                reportShowFailed(-1, s);
            }
        };

        // An empty bidId selects the plain handler and a normal load; otherwise the bid handler
        // loads that specific bid. Both get the same mute mode, reward-plus setting and listener
        // before loading starts.
        if (TextUtils.isEmpty(bidId)) {
            videoHandler = new MBRewardVideoHandler(context, this.portionId, this.portionId2);
            videoHandler.playVideoMute(2);
            videoHandler.setRewardPlus(true);

            videoHandler.setRewardVideoListener(rewardVideoListener);
            videoHandler.load();
        } else {
            bidVideoHandler = new MBBidRewardVideoHandler(context, portionId, this.portionId2);

            bidVideoHandler.playVideoMute(2);
            bidVideoHandler.setRewardPlus(true);
            bidVideoHandler.setRewardVideoListener(rewardVideoListener);

            bidVideoHandler.loadFromBid(bidId);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

}
