/*
 * Full-screen ad worker that adds no behaviour of its own, so loading and showing follow
 * BaseAdWorker.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class FullScreenAdSource extends BaseAdWorker {

    /**
     * Forwards all six arguments unchanged to the BaseAdWorker constructor.
     */
    public FullScreenAdSource(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams,
                              String appKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appKey);
    }
}
