/*
 * On an ad show event, records the ad's eCPM with the worker's position through AdBehaviorManager
 * and returns true. Any other action, or any reward video, full video or splash ad, returns false
 * and records nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorManager;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 广告ecpm上报
 */
public class AdEcpmReporter implements AdFilter {
    @Override
    public boolean accept(AdAction action, @NonNull AdWorker worker) {
        AdInfo adInfo = worker.getAdInfo();
        // isIgnore starts true and turns false for reward video, full video and splash source
        // types; recording happens only while it stays true.
        boolean isIgnore = true;
        if (adInfo.getAdSourceType() == AdSourceType.REWARD_VIDEO
                || adInfo.getAdSourceType() == AdSourceType.FULL_VIDEO
                || adInfo.getAdSourceType() == AdSourceType.SPLASH) {
            isIgnore = false;
        }
        if (AdAction.ON_AD_SHOW == action && isIgnore) {
            double ecpm = adInfo.getEcpm();
            AdBehaviorManager.getInstance().recordEcpm(ecpm, worker.getPosition());
            return true;
        }
        return false;
    }
}
