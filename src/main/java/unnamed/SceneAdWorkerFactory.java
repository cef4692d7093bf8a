/*
 * Builds ad workers from an AdRequestConfig that must name its ad either by a bid string or by a
 * ready SceneAdRequest, not both and not neither. All three methods apply the same checks, log and
 * give up on a bad config, and wrap a bid in a new SceneAdRequest. They differ in their output: a
 * preload worker with scene info, a plain preload worker, or an auto-play worker that starts at
 * once.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.business.ad.AutoPlayAdWorker;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.utils.AppLogger;

public class SceneAdWorkerFactory implements PreLoadAdDelegate {

    @Override
    public PreLoadAdWorker buildPreLoadWorker(Activity activity, AdRequestConfig adRequestConfig) {
        String bid = adRequestConfig.getBid();
        SceneAdRequest sceneAdRequest = adRequestConfig.getSceneRequest();

        // With neither source given, the method logs and returns null, so callers must handle a
        // null worker.
        if (TextUtils.isEmpty(bid) && sceneAdRequest == null) {
            AppLogger.log(StringCipher.encrypt(""));
            return null;
        }

        // Having both is rejected rather than resolved by picking one; for example, bid "x"
        // together with a set request returns null.
        if (!TextUtils.isEmpty(bid) && sceneAdRequest != null) {
            AppLogger.log(StringCipher.encrypt(""));
            return null;
        }

        // Only a non-empty bid with a null request gets this far, so the bid is turned into the
        // request.
        if (!TextUtils.isEmpty(bid)) {
            sceneAdRequest = new SceneAdRequest(bid);
        }

        PreLoadAdWorker worker = new PreLoadAdWorker(activity, sceneAdRequest, adRequestConfig.getAdParams(),
                adRequestConfig.getAdListener());
        // Scene id and tag are set only on workers from this method; buildWorker leaves them
        // unset.
        worker.setSceneInfo(adRequestConfig.getSceneId(), adRequestConfig.getAdTag());
        return worker;
    }

    @Override
    public PreLoadAdWorker buildWorker(Activity activity, AdRequestConfig adRequestConfig) {
        String bid = adRequestConfig.getBid();
        SceneAdRequest sceneAdRequest = adRequestConfig.getSceneRequest();

        if (TextUtils.isEmpty(bid) && sceneAdRequest == null) {
            AppLogger.log(StringCipher.encrypt(""));
            return null;
        }

        if (!TextUtils.isEmpty(bid) && sceneAdRequest != null) {
            AppLogger.log(StringCipher.encrypt(""));
            return null;
        }

        if (!TextUtils.isEmpty(bid)) {
            sceneAdRequest = new SceneAdRequest(bid);
        }

        PreLoadAdWorker worker = new PreLoadAdWorker(activity, sceneAdRequest, adRequestConfig.getAdParams(),
                adRequestConfig.getAdListener());
        return worker;
    }

    @Override
    public void startAutoPlay(Activity activity, AdRequestConfig adRequestConfig) {
        String bid = adRequestConfig.getBid();
        SceneAdRequest sceneAdRequest = adRequestConfig.getSceneRequest();

        // After logging, a bad config just returns, because this method has no result to signal
        // failure.
        if (TextUtils.isEmpty(bid) && sceneAdRequest == null) {
            AppLogger.log(StringCipher.encrypt(""));
            return;
        }

        if (!TextUtils.isEmpty(bid) && sceneAdRequest != null) {
            AppLogger.log(StringCipher.encrypt(""));
            return;
        }

        if (!TextUtils.isEmpty(bid)) {
            sceneAdRequest = new SceneAdRequest(bid);
        }

        AutoPlayAdWorker autoPlayAdWorker = new AutoPlayAdWorker(activity, sceneAdRequest, adRequestConfig.getAdParams(),
                adRequestConfig.getAdListener());
        // The worker is not returned or kept here; reload starts it right away.
        autoPlayAdWorker.reload();
    }
}
