/*
 * Reports through a callback whether ads count as active. If the cached switch flag is off, the
 * answer is false at once on the calling thread. Otherwise the check waits 5 seconds on the main
 * thread and then reports false only when the first flag is unset, isActiveByMob is false and ads
 * are supported.
 */
package unnamed;

import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;

public class AdActiveChecker {

    /**
     * @param callback 检测结果会在回调里返回
     */
    public static void checkAdActive(final ActiveCheckCallback callback) {
        boolean canLoadAd = SwitchSettings.isFlagCached();
        if (canLoadAd) {
            // 手动延迟 5s 再判断
            ThreadHelper.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // All three conditions must hold for false, so any one of them failing gives
                    // true.
                    if (!AppDailyState.getFirstFlag() && !MobAppActiveListener.isActiveByMob() && AdSupportChecker.isAdSupported()) {
                        callback.call(false);
                    } else {
                        callback.call(true);
                    }
                }
            }, 5000);
        } else {
            callback.call(false);
        }
    }

    public interface ActiveCheckCallback {
        void call(boolean isAdActive);
    }
}
