/*
 * AdFilter that accepts only reward-finish events from reward-video or full-screen-video ads,
 * reporting and recording their eCPM when it does.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorManager;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class RewardFinishTracker implements AdFilter {

    @Override
    public boolean accept(AdAction adAction, @NonNull AdWorker adWorker) {

        AdInfo info = adWorker.getAdInfo();

        // 只处理视频广告
        if (AdAction.ON_REWARD_FINISH == adAction &&
                (AdSourceType.REWARD_VIDEO == info.getAdSourceType() || AdSourceType.FULL_VIDEO == info.getAdSourceType())) {

            // 广告ECPM
            double ecpm = info.getEcpm();

            // The eCPM is sent as a string with behavior code 1022, then recorded against the ad's
            // position.
            SceneAdSdk.triggerBehavior(1022, String.valueOf(ecpm));
            AdBehaviorManager.getInstance().recordEcpm(ecpm, adWorker.getPosition());

            // true marks the event as accepted; any other action or ad source returns false with
            // nothing reported.
            return true;
        }
        return false;
    }
}
