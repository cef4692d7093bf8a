/*
 * Loads and shows an interstitial ad through the Meishu SDK and relays its callbacks to the shared
 * IAdListener. loadAfterInit needs an activity, builds the SDK listener, then creates and starts
 * the loader. onAdReady keeps the ad and sets the eCPM price, and doShow shows it half a second
 * later on the main thread. onAdPlatformError only stores the error code and message, which
 * onAdError reports after moving on to the next source; destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 美数插屏广告
 */
public class MeishuInterstitialSource extends ActivityAdLoader {

    /**
     * Kept as a field so onAdReady can read its eCPM and destroy can release it.
     */
    private InterstitialAdLoader loader;
    /**
     * Stays null until onAdReady, and showInterstitial reports a show failure while it is null.
     */
    private InterstitialAd interstitialAd;

    public MeishuInterstitialSource(Context context,
                                    AdSource adSource,
                                    PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener,
                                    AdWorkerParams adWorkerParams,
                                    String appKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appKey);
    }

    @Override
    public void loadAfterInit() {

        // Without an activity no loader is created and this method fires no callback.
        if (!ensureActivity()) {
            return;
        }

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdReady(InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                String ecpmStr = loader.eCPM();
                // An empty eCPM string becomes 0.0; a non-numeric one makes Double.valueOf throw
                // NumberFormatException.
                Double ecpmValue = Double.valueOf(TextUtils.isEmpty(ecpmStr) ? "0.0" : loader.eCPM());

                // The price is set only for a positive value, divided by 100, so "350" gives 3.5;
                // zero leaves the price unchanged.
                if (ecpmValue > 0) {
                    setCurADSourceEcpmPrice(ecpmValue / 100);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {

                // The code and text come from the last onAdPlatformError call, or the inherited
                // values if none came first.
                loadNext();

                loadFailStat(lastErrorCode, String.format("美数插屏广告回调错误, code = %d ， msg = %s", lastErrorCode, unknownErrorText));
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Stored only here, for the failure report in onAdError.
                lastErrorCode = adPlatformError.getCode();
                unknownErrorText = adPlatformError.getMessage();
            }

            @Override
            public void onAdRenderFail(String msg, int code) {
                notifyShowFailed(code, msg);
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };

        // The loader field is assigned before loadAd runs, so onAdReady can read loader.eCPM.
        loader = new InterstitialAdLoader(activity, positionId, listener);
        loader.loadAd();
    }

    @Override
    public void doShow(final Activity activity) {
        // Posts the show to the main thread after 500 ms, holding the given activity until then.
        ThreadHelper.postMainDelayed(() -> showInterstitial(activity), 500);
    }

    private void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        } else {
            notifyShowFailed(-1, "插屏展示失败");
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the loader is released if loading ever started.
        super.destroy();

        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as an interaction-type source.
        return AdSourceType.INTERACTION;
    }
}
