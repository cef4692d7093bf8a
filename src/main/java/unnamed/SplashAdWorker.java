/*
 * Loads and shows a splash ad through the SDK's splash handler, passing its load and show
 * callbacks on to the shared IAdListener and to the bidding base class. loadSourceAd needs a
 * current activity. Without one it moves to the next source and records a failure; with one it
 * creates the handler, attaches both listeners and starts a preload, by token when bidId is set.
 * doShow then shows the ad in the banner container from params, using the same bid rule. The
 * lifecycle overrides forward pause, resume and destroy to the handler once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class SplashAdWorker extends EcpmBiddingAdLoader {

    /**
     * Replaced on each load that has an activity and null before the first one, so the lifecycle
     * methods check it and doShow relies on a prior load.
     */
    private MBSplashHandler splashHandler;

    public SplashAdWorker(Context context, AdSource sceneAdRequest, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sceneAdRequest, positionConfigBean, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // destroy and onDestroy both forward to the handler's onDestroy, so the handler receives
        // it twice when both run.
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    public boolean isSupportPreLoad() {
        // Preload and caching count as supported only while a current activity exists, the same
        // condition loadSourceAd requires.
        return currentActivity != null;
    }

    @Override
    public boolean isSupportCache() {
        return currentActivity != null;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without params or a banner container, nothing is shown and no callback fires.
        if (params != null && params.getBannerContainer() != null) {
            // The SDK receives the showing activity through a WeakReference, which does not by
            // itself keep the activity alive.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
            // Bidding
            if (TextUtils.isEmpty(bidId)) {
                // An empty or null bidId shows the ad loaded without a token; otherwise the ad for
                // that bid is shown, matching the preload choice at the end of loadSourceAd.
                splashHandler.show(params.getBannerContainer());
            } else {
                splashHandler.show(params.getBannerContainer(), bidId);
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        // Pause and resume reach the handler after the base class handles them, and are skipped
        // before the first load.
        super.onPause();
        if (splashHandler != null) {
            splashHandler.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashHandler != null) {
            splashHandler.onResume();
        }
    }

    @Override
    protected void loadSourceAd() {
        if (currentActivity == null) {
            // Without a current activity, the failure takes the same path as an SDK load error:
            // the next source first, then the failure stat.
            String msg = StringCipher.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.isDebug()) {
                // When the SDK reports debug mode, a short toast also shows the scene ad id with
                // the message.
                Toast.makeText(context,
                        StringCipher.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Built on the current activity with both position ids; false and 5 are passed through
            // unchanged, and a load timeout of 8 is set on the next line.
            splashHandler = new MBSplashHandler(currentActivity, portionId, portionId2, false, 5);
            splashHandler.setLoadTimeOut(8);
            // Listener
            splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
                @Override
                public void onLoadFailed(MBridgeIds ids, String s, int i) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    // A failed load moves on to the next source and records the SDK's code and
                    // message as the reason.
                    loadNext();
                    loadFailStat(i + StringCipher.decode("") + s);
                }

                @Override
                public void onLoadSuccessed(MBridgeIds ids, int i) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    // A successful load only notifies the listener; nothing is shown until doShow
                    // runs.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void isSupportZoomOut(MBridgeIds ids, boolean b) {

                }
            });
            splashHandler.setSplashShowListener(new MBSplashShowListener() {
                @Override
                public void onShowSuccessed(MBridgeIds ids) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }

                    // The win notice is sent only after a successful show, not when the load
                    // succeeds.
                    reportWinNotice();
                }

                @Override
                public void onShowFailed(MBridgeIds ids, String s) {
                    // A show failure goes to the base class with code -1 and the SDK's message,
                    // and is not logged here.
                    reportShowFailed(-1, s);
                }

                @Override
                public void onAdClicked(MBridgeIds ids) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onDismiss(MBridgeIds ids, int i) {
                    // The dismiss code is logged, and every dismiss maps to onAdClosed regardless
                    // of that code.
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode("") + i);
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds ids) {}

                @Override
                public void onZoomOutPlayStart(MBridgeIds ids) {}

                @Override
                public void onAdTick(MBridgeIds ids, long l) {
                    // Each tick only logs its value; nothing is forwarded to the listener.
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode("") + l);
                }
            });
            // BiddingLoad
            if (TextUtils.isEmpty(bidId)) {
                splashHandler.preLoad();
            } else {
                splashHandler.preLoadByToken(bidId);
            }
        }
    }
}
