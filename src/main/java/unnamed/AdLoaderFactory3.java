/*
 * Chooses and builds the AdLoader subclass for one ad source and position config, passing all six
 * arguments to the chosen constructor unchanged. A loader is chosen only when the source type
 * equals a decoded constant, and then by the config's ad style code; any other case returns null.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告图层工厂类
 * @see AdLoader
 */
public class AdLoaderFactory3 {
    /**
     * 创建广告展示类
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams,
                                        String adType) {
        // A null source becomes an empty type so the equals call below cannot throw.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 marks a missing config; it matches no case, so the result stays null.
        int adStyleType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader result = null;
        if (sourceType.equals(StringCipher.decode(""))) {
            // Style codes 1, 2, 3, 4 and 8 each map to one loader class; any other code, such as
            // 5, leaves the result null.
            switch (adStyleType) {
                case 1:
                    result = new AdLoaderType1(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
                    break;
                case 2:
                    result = new UmengNativeBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
                    break;
                case 3:
                    result = new AdLoaderType3(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
                    break;
                case 4:
                    result = new InterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
                    break;
                case 8:
                    result = new AdLoaderType8(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
                    break;
            }
        }
        return result;
    }
}
