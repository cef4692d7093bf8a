/*
 * Ad worker that keeps all of its superclass's construction and loading behaviour and changes only
 * how the ad is displayed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 互动feed
 *
 */
public class NativeInteractionAdWorker extends ToutiaoFeedAd {

    /**
     * Passes every argument unchanged to the superclass.
     */
    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String materialId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, materialId);
    }


    /**
     * Showing is routed to the superclass's native-interaction rendering for the given activity.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
