/*
 * Ad filter that records ecpm with AdBehaviorManager for splash ad show actions only.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorManager;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 开屏广告ecpm上报：开屏展示时记录
 */
public class SplashEcpmReporter implements AdFilter {
    @Override
    public boolean accept(AdAction action, @NonNull AdWorker worker) {
        AdInfo adInfo = worker.getAdInfo();
        // Returns true only when the action is ON_AD_SHOW and the source is SPLASH together; any
        // other ad's show, or a splash click, returns false and records nothing.
        if (AdAction.ON_AD_SHOW == action && adInfo.getAdSourceType() == AdSourceType.SPLASH) {
            AdBehaviorManager.getInstance().recordEcpm(adInfo.getEcpm(), worker.getPosition());
            return true;
        }
        return false;
    }
}
