/*
 * Loads a Umeng native banner ad and shows it through the base class's native rendering. On
 * success with a non-null model it wraps the model in UmengNativeAd, stores it in the inherited
 * nativeAdData field and signals onAdLoaded. A failure, or a success with a null model, calls
 * loadNext and records a failure stat. doShow simply delegates to renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class UmengNativeBannerAd extends UmengAdLoader {

    public UmengNativeBannerAd(Context context, AdSource sceneAdPath, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sceneAdPath, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Identifies this loader as a banner source to the shared loader code.
        return AdSourceType.BANNER;
    }

    @Override
    protected void loadAfterInit() {
        UMUnionSdk.loadNativeBannerAd(new UPushAdApi.AdLoadListener<UMNativeAD>() {

            @Override
            public void onSuccess(UPushAdApi.AdType adType, UMNativeAD adModel) {
                // A null model on a success callback is treated like a failure.
                if (adModel == null) {
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                    return;
                }
                // nativeAdData is the only state this class sets. The wrapper receives the same
                // adListener.
                nativeAdData = new UmengNativeAd(UmengNativeBannerAd.this, adModel, adListener);
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // onAdLoad
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailure(UPushAdApi.AdType adType, String msg) {
                // Falls through to the next source first, then records the SDK's failure message.
                loadNext();
                loadFailStat(msg);
            }

        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

}
