/*
 * Picks a concrete AdLoader for one ad position from its source type and its configured ad type.
 * createLoader first turns a null source into an empty source type and a null config into ad type
 * -1. Only when the source type equals the string produced by StringCipher.encrypt does it map ad
 * types 2 through 9 to one of eight loader classes, passing all six arguments through unchanged.
 * Every other combination returns null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduAdType2Loader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduAdType6Loader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduAdType7Loader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduAdType9Loader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader2;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader3;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader5;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader8;

public class AdLoaderFactory2 {

  public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configBean, IAdListener listener, AdWorkerParams params, String innerChannel) {
    // The null guard turns a missing source into an empty type string instead of calling
    // getSourceType on null.
    String sourceType = source != null ? source.getSourceType() : "";
    // -1 lies outside the handled cases 2..9, so a null config always ends in a null result,
    // whichever branch is taken.
    int adType = configBean != null ? configBean.getAdType() : -1;
    // The comparison string is recomputed on every call, and equals is case-sensitive.
    if (sourceType.equals(StringCipher.encrypt(""))) {
        // Case values do not follow the class names: type 4 builds BaiduLoader8 and type 8 builds
        // BaiduLoader2. Edit this mapping by case value, not by loader name.
        switch (adType) {
          case 2:
            return new BaiduAdType2Loader(context, source, configBean, listener, params, innerChannel);
          case 3:
            return new BaiduLoader3(context, source, configBean, listener, params, innerChannel);
          case 4:
            return new BaiduLoader8(context, source, configBean, listener, params, innerChannel);
          case 5:
            return new BaiduLoader5(context, source, configBean, listener, params, innerChannel);
          case 6:
            return new BaiduAdType6Loader(context, source, configBean, listener, params, innerChannel);
          case 7:
            return new BaiduAdType7Loader(context, source, configBean, listener, params, innerChannel);
          case 8:
            return new BaiduLoader2(context, source, configBean, listener, params, innerChannel);
          case 9:
            return new BaiduAdType9Loader(context, source, configBean, listener, params, innerChannel);
          // Ad types below 2 or above 9, for example 1, 10 or -1, produce no loader.
          default:
            return null;
        }
    }
    return null;
  }
}
