/*
 * Loads and shows one interstitial ad through UMUnionSdk and relays its events to the base
 * loader's adListener. loadAfterInit either fails at once, when the app package name is empty, or
 * requests an ad. A successful load stores the display, attaches a close listener and reports
 * onAdLoaded. A failed load, or a success with no display, falls back to loadNext and a failure
 * stat. doShow acts only after a stored display exists, and onDestroy releases that display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMUnionSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**源码-插屏广告
 */
public class InterstitialAdWorker extends BaseAdLoader {

    /**
     * Set only by a successful load that returns a non-null display; doShow does nothing while it
     * is null, and onDestroy destroys and clears it.
     */
    private UPushAdApi.AdDisplay adDisplay;

    public InterstitialAdWorker(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceName) {
        super(ctx, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, sourceName);
    }

    @Override
    protected void doShow(Activity activity) {
        if (adDisplay != null) {
            // The show-time callback is set through a static UMUnionSdk call rather than on
            // adDisplay, just before show, so click, show and failure events during this display
            // reach this worker's adListener.
            UMUnionSdk.setAdCallback(new UPushAdApi.AdCallback() {
                @Override
                public void onClicked(UPushAdApi.AdType adType) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onFailure(UPushAdApi.AdType adType, String s) {
                    // Show failures reach the listener only as onAdShowFailed; the SDK's message s
                    // goes to the log alone.
                    super.onFailure(adType, s);
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + s);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onShow(UPushAdApi.AdType adType) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            });
            adDisplay.show(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAfterInit() {

        // With no app package name in the SDK params, no request is made. The worker moves on with
        // loadNext, records a failure stat and reports onAdFailed directly.
        if (TextUtils.isEmpty(SceneAdSdk.getParams().getAppPackageName())) {
            loadNext();

            loadFailStat(StringCipher.encrypt(""));
            if (adListener != null) {
                adListener.onAdFailed(StringCipher.encrypt(""));
            }
            return;
        }

        // The first argument is passed as null; the outcome comes back only through this listener.
        UMUnionSdk.getApi().loadInterstitialAd(null, new UPushAdApi.AdLoadListener<UPushAdApi.AdDisplay>() {
            @Override
            public void onFailure(UPushAdApi.AdType adType, String s) {
                // On this path an SDK load failure calls loadNext and records s as the failure
                // stat; adListener is not called here.
                loadNext();

                loadFailStat(s);
            }

            @Override
            public void onSuccess(UPushAdApi.AdType adType, UPushAdApi.AdDisplay display) {
                // A success with no display is handled like a failure, because doShow needs a
                // stored display to show anything.
                if (display == null) {
                    loadNext();

                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                adDisplay = display;

                // The close listener is attached before onAdLoaded is reported, so a close after
                // any later show reaches adListener.
                adDisplay.setAdCloseListener(new UPushAdApi.AdCloseListener() {
                    @Override
                    public void onClosed(UPushAdApi.AdType adType) {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroying and then nulling the display makes any later doShow on this worker a no-op.
        if (adDisplay != null) {
            adDisplay.destroy();
            adDisplay = null;
        }
    }
}
