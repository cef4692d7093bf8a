/*
 * A native interaction ad worker that shows a native ad rendered in interaction style.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 原生广告——互动版
 */
public class NativeInteractionAd extends BaseAdWorker {

	public NativeInteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
			IAdListener adListener, AdWorkerParams adWorkerParams, String positionTitle) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionTitle);

	}

	@Override
	public void doShow(Activity activity) {
		((BingomobiRecyclerAd) nativeAdData).setActivity(activity);
		renderNativeInteraction(activity);

	}

}
