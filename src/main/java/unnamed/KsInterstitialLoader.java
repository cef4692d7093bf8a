/*
 * Loads and shows one interstitial ad from the KsAdSDK library as an interaction-type source.
 * loadAfterInit asks the SDK load manager for interstitials. On an error or an empty result it
 * moves to the next loader and records a failure. Otherwise it keeps the first ad, wires that ad's
 * interaction events to the shared listener, stores its eCPM and reports onAdLoaded. doShow then
 * needs the stored ad plus an activity, hands the eCPM back as the bid and displays the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialLoader extends KuaishouAdLoader {

    /**
     * Set only by a successful load and read by doShow and getAdvertisersInformation. It stays
     * null until an ad arrives, and a later load replaces it.
     */
    private KsInterstitialAd interstitialAd;

    public KsInterstitialLoader(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener iAdListener, AdWorkerParams adWorkerParams, String overrideSourceType) {
        super(context, adRequest, positionConfigItem, iAdListener, adWorkerParams, overrideSourceType);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    /**
     * Builds the scene through the base class and registers one listener. Its callbacks run later
     * and decide between advancing to the next loader and a successful load.
     */
    @Override
    protected void loadAfterInit() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene scene = buildScene();
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // An error ends this attempt: loadNext advances the chain, and the code and
                // message, joined by a separator, go to the failure stat.
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("") + s);
                loadNext();
                loadFailStat(i + StringCipher.encrypt("") + s);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + list);
                // A null or empty list is handled the same way as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                interstitialAd = list.get(0);
                // Click, close, show and skip are forwarded to the shared listener. Page dismiss
                // and video start, end and error are only logged.
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("") + i1);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                    }
                });

                // The SDK value is divided by 100 before storing, e.g. 1250 becomes 12.5, and
                // doShow multiplies it back to 1250. Zero or negative values leave the stored
                // price unchanged.
                if (interstitialAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice((double) interstitialAd.getECPM() / 100);
                }
                // Reported only after the ad and price are stored, so a show started from this
                // callback finds both in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + i);
            }
        });
    }


    /**
     * Does nothing without a loaded ad and an activity. The bid sent back is the stored price
     * times 100, truncated to int.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null || activity == null) {
            return;
        }
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            interstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    /**
     * Uses reflection to read a declared field of the ad object, named by a StringCipher constant,
     * and casts it to AdTemplate. Returns the first AdInfo, or null when the template is null or
     * its list is empty. It throws if no ad has been loaded yet or if the field does not exist, so
     * callers must handle Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        Field field = interstitialAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
