/*
 * Chooses and constructs an AdLoader for one ad source and one position config item. A loader is
 * built only when the source's type string equals the value returned by cipher. The item's ad type
 * then picks one of eight loader classes, and each receives the same six constructor arguments.
 * Any other source type or ad type yields null, so callers must handle a null result.
 */
package unnamed;

import static com.obraren.app.StringCipher.cipher;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory8 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String tabName) {
        AdLoader adLoader = null;
        // A null source becomes an empty type string, so the equals call below cannot throw.
        String sourceType = source != null ? source.getSourceType() : "";
        // A null item becomes -1, which no case matches, so the method returns null.
        int adType = item != null ? item.getAdType() : -1;
        if (sourceType.equals(cipher(""))) {
            // Example: ad type 4 constructs RewardVideoAd, while ad type 9 falls to default and
            // leaves adLoader null.
            switch (adType) {
                case 1:
                    adLoader = new InterstitialAdLoader2(context, source, item, listener, params, tabName);
                    break;
                case 2:
                    adLoader = new PlaceholderAdLoader(context, source, item, listener, params, tabName);
                    break;
                case 3:
                    adLoader = new FeedAdLoader(context, source, item, listener, params, tabName);
                    break;
                case 4:
                    adLoader = new RewardVideoAd(context, source, item, listener, params, tabName);
                    break;
                case 5:
                    adLoader = new FullScreenVideoAdLoader(context, source, item, listener, params, tabName);
                    break;
                case 6:
                    adLoader = new SplashAdWorker(context, source, item, listener, params, tabName);
                    break;
                case 7:
                    adLoader = new FeedAdWorker(context, source, item, listener, params, tabName);
                    break;
                case 8:
                    adLoader = new InterstitialVideoAdWorker(context, source, item, listener, params, tabName);
                    break;
                default:
                    break;
            }
        }
        return adLoader;
    }
}
