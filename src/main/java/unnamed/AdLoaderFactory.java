/*
 * Builds the ad loader for one ad source and position. The choice depends on two values: the
 * source type string and the position's numeric ad type. Every loader gets the same six arguments.
 * A null result means no loader matches, and callers must handle it.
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
 * 广告加载器生产工厂
 */
public class AdLoaderFactory {

	public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener,
										  AdWorkerParams adWorkerParams, String positionTitle) {

		// Defaults stand in for missing inputs. A null source leaves the type as an empty string
		// and a null position leaves the ad type at -1. Neither default matches a case below, so
		// either one ends at the null return.
		String sourceType = "";
		int adType = -1;
		if (adSource != null) {
			sourceType = adSource.getSourceType();
		}

		if (position != null) {
			adType = position.getAdType();
		}

		// Only this one source type, compared with a ciphered constant, gets a loader. Any other
		// source returns null whatever its ad type.
		if (sourceType.equals(StringCipher.encrypt("cWZ8"))) {
			// Sixteen ad types are mapped. For example, ad type 7 gives a CsjSplashAdWorker. Types
			// not listed, such as 3 or -1, reach the empty default and fall through to the null
			// return.
			switch (adType) {
				case 1:
					return new TypeOneAdLoader(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 2:
					return new RewardVideoAdAdapter(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 4:
					return new ToutiaoFeedAd(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 5:
					return new FullScreenVideoAdWorker(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 6:
					return new ToutiaoNativeAdLoader(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 7:
					return new CsjSplashAdWorker(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 8:
					return new TypeEightAdLoader(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 12:
					return new NativeInteractionAdWorker(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 15:
					return new ToutiaoInteractionAd(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 16:
					return new TypeSixteenAdLoader(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 17:
					return new ToutiaoNativeExpressAd(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 20:
					return new AdWorker2(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 21:
					return new PangleNativeAdWorker(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 23:
					return new PlacementAdWorker(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 25:
					return new ToutiaoFullVideoLoader(context, adSource, position, listener, adWorkerParams, positionTitle);
				case 26:
					return new FullScreenVideoAdWorker2(context, adSource, position, listener, adWorkerParams, positionTitle);
				default:
			}
		}
		return null;
	}
}
