/*
 * Subclasses AdLoader with a loader that never yields an ad. After init it records a load failure
 * and moves on, and showing does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class PlaceholderAdLoader extends AdLoader {


    public PlaceholderAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adPosition) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adPosition);
    }

    /**
     * Empty on purpose in effect: no ad is ever loaded, so there is nothing to show.
     */
    @Override
    protected void doShow(Activity activity) {

    }

    @Override
    protected void loadAfterInit() {
        // The failure is recorded before loadNext so the statistic is logged before control passes
        // on to the following loader step.
        loadFailStat(StringCipher.encrypt(""));
        loadNext();
    }

}
