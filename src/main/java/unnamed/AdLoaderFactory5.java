/*
 * Picks a concrete AdLoader for one ad source and position by first matching the source type
 * against a single expected value and then switching on the position's ad type. Ad types 1 to 7
 * and 9 each map to their own loader class, and every loader receives the same six constructor
 * arguments unchanged. Any other source type or ad type yields null instead of throwing, so
 * callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 创建 AdLoader
 */
public class AdLoaderFactory5 {
    /**
     * 创建 AdLoader
     *
     * @param context        context
     * @param adSource       adSource
     * @param positionConfig positionConfig
     * @param adListener     adListener
     * @param adWorkerParams adWorkerParams
     * @param sceneAdId      sceneAdId
     * @return loader
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfig,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String sceneAdId) {

        // Stays null unless both the source-type check and one of the switch cases match; this
        // null is what the caller receives for unsupported combinations.
        AdLoader adLoader = null;

        // A null adSource becomes an empty type string, so the equals call below always has a
        // non-null receiver.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null position config becomes -1, which no case handles, so it falls through to default
        // and the method returns null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        // Only this one source type is handled; every other source skips the switch entirely and
        // returns null.
        if (sourceType.equals(com.obraren.app.StringCipher.encrypt(""))) {
            switch (adType) {
                case 1:
                    adLoader = new AdType1Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 2:
                    adLoader = new AdType2Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 3:
                    adLoader = new AdType3Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 4:
                    adLoader = new AdType4Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 5:
                    adLoader = new AdType5Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                case 7:
                    adLoader = new AdType7Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                // There is no case for ad type 8, so it ends in default like any unknown type; for
                // example adType 8 or 0 returns a null loader.
                case 9:
                    adLoader = new AdType9Loader(context,
                            adSource,
                            positionConfig,
                            adListener,
                            adWorkerParams,
                            sceneAdId);
                    break;
                default:
                    break;
            }
        }

        return adLoader;
    }
}
