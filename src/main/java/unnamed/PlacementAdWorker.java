/*
 * BaseAdWorker variant that forwards all six constructor arguments to the superclass unchanged and
 * then sets adType to 45; that value is all that sets it apart from the base worker here.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class PlacementAdWorker extends BaseAdWorker {

    public PlacementAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String type) {
        super(context, source, positionConfigItem, listener, adWorkerParams, type);
        // Assigned after super returns, so any code run inside the superclass constructor still
        // sees the adType value from before this line.
        adType = 45;
    }
}
