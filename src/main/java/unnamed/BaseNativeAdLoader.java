/*
 * Base for native ad loaders: it adds cleanup for UmengNativeAd results to AdLoader's destroy,
 * wraps each render in NativeAdRenderWrapper, and reports failures as one code-plus-message string
 * through showFailStat.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public abstract class BaseNativeAdLoader extends AdLoader {

    public BaseNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestSource, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, requestSource, adListener, adWorkerParams, adId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy runs first; only results that are UmengNativeAd instances get destroyAd,
        // and others are left as they are.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null && nativeAdData instanceof UmengNativeAd) {
            UmengNativeAd nativeAd = (UmengNativeAd) nativeAdData;
            nativeAd.destroyAd();
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return new NativeAdRenderWrapper(render);
    }

    public void showErrorInfoStat(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            // A null errorInfo reports nothing; otherwise code and message are joined with the
            // separator from StringCipher.encrypt.
            super.showFailStat(errorInfo.getCode() + StringCipher.encrypt("Hw==") + errorInfo.getMessage());
        }
    }
}
