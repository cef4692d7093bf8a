/*
 * Loads and shows a Kuaishou draw ad. loadAfterInit requests one ad from KsAdSDK. On success it
 * keeps the first ad, forwards its click and show events to adListener, records its ECPM as a
 * price and signals onAdLoaded; any failure moves on through loadNext and records the failure.
 * doShow later puts the ad's view into the banner container from params, and
 * getAdvertisersInformation reads the ad template behind the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouDrawAd extends KuaishouAdLoader {

    /**
     * Null until onDrawAdLoad receives a non-empty list; doShow checks for null before using it.
     */
    private KsDrawAd drawAd;

    public KuaishouDrawAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check keeps a second doShow from adding a view that is already attached.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null
                && params != null && params.getBannerContainer() != null) {
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // The stored price is scaled back by 100, the inverse of the load step; for
                // example, a stored 15.0 becomes a bid of 1500, and the int cast drops any
                // fraction.
                drawAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad whose name comes from StringCipher; a missing
        // field or a failed cast propagates to the caller as a Throwable.
        Field templateField = drawAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        templateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        // Returns the first ad info of the template, or null when the template is null or its list
        // is empty.
        return adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
    }

    @Override
    protected void loadAfterInit() {

        KsAdSDK.getLoadManager().loadDrawAd(buildScene(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + i + StringCipher.encrypt("")  + s);
                // A failure hands over to the next source first, then records the error code and
                // message.
                loadNext();
                loadFailStat(i + StringCipher.encrypt("")  + s);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                // An empty list or a null first element is treated like a load error.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt("") );
                    return;
                }
                drawAd = list.get(0);
                drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onVideoPlayError() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onVideoPlayPause() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onVideoPlayResume() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });

                // getECPM is divided by 100 into a double, so 1500 becomes 15.0, the value doShow
                // multiplies back.
                if (drawAd.getECPM() > 0) {
                    setCurADSourceEcpmPrice((double) drawAd.getECPM() / 100);
                }

                // onAdLoaded fires only after the interaction listener is attached and the price
                // is set, so callers see the final price.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });

    }

    /**
     * Reports that this source supplies an ECPM price, which is taken from getECPM in
     * loadAfterInit.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
