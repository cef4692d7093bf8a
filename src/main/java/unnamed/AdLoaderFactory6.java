/*
 * Picks an ad loader from the ad source's type key and the position's ad type. Only a source whose
 * type equals a fixed StringCipher key, paired with ad type 1, yields a HudongAdLoader. Every
 * other combination returns null, including a missing source or position item.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String overrideSourceType) {
        // A null source or item keeps these defaults, and ad type -1 matches no case below, so the
        // method falls through to null.
        String key = "";
        if (adSource != null) {
            key = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        if (key.equals(StringCipher.encrypt(""))) {
            switch (adType) {
                case 1:
                    return new HudongAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, overrideSourceType);
            }
        }
        return null;
    }

}
