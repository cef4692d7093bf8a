/*
 * Loads a Kuaishou splash-screen ad and displays it in the caller's banner container.
 * loadAfterInit requests the ad with buildScene(). On an error or a null ad it calls loadNext and
 * records the failure. On success it keeps the ad, sets a price from its ECPM, and signals
 * onAdLoaded. doShow only works after a successful load. It inserts the ad view and relays the
 * SDK's interaction callbacks to adListener. getAdvertisersInformation reads advertiser data from
 * a private field of the loaded ad via reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KuaishouSplashAd extends KuaishouAdLoader {

    /**
     * Set only by a successful load and read by doShow, renderSplashView and
     * getAdvertisersInformation.
     */
    private KsSplashScreenAd splashAd;

    public KuaishouSplashAd(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadSplashScreenAd(buildScene(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the SDK error code and message before moving on to the next source.
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("") + s);
                // The failure stat records the code and message joined by a fixed separator.
                loadNext();
                loadFailStat(i + StringCipher.encrypt("") + s);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + ksSplashScreenAd);
                // A null ad counts as a load failure, on the same path as onError.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }

                splashAd = ksSplashScreenAd;
                // Only a positive ECPM is forwarded, divided by 100.0; for example, 1250 becomes
                // 12.5. A zero or negative ECPM leaves the price unset.
                if(splashAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice(splashAd.getECPM() / 100.0);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {

            }


        });
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad has loaded, or params or its container is missing, nothing is shown and no
        // listener callback fires.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                renderSplashView(activity, params.getBannerContainer());
            }
        }
    }

    private void renderSplashView(Activity activity, ViewGroup container) {
        // getView registers the interaction listener. The callbacks below turn SDK events into
        // adListener events.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String extra) {
                LogUtils.logi(AD_LOG_TAG,
                        StringCipher.encrypt("") + code
                                + StringCipher.encrypt("") + extra);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // 视频/图片跳过
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // 视频正常播放结束、图片关闭
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        // A null view is silently ignored; nothing is added and no failure is reported.
        if (view != null) {
            container.addView(view);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares ECPM support, matching the price this loader sets when an ad loads.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class, not its superclasses. A missing
        // field throws, and the declared Throwable passes that to the caller. Calling this before
        // a load throws a NullPointerException because splashAd is null.
        Field mAdTemplateField = splashAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        mAdTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) mAdTemplateField.get(splashAd);
        if (adTemplate != null) {
            // Returns the first advertiser info entry, or null when the template is null or the
            // list is empty.
            if (adTemplate.adInfoList.size() > 0) {
                return adTemplate.adInfoList.get(0);
            }
        }
        return null;
    }


}
