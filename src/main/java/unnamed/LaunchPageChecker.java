/*
 * Gives a launch-page decision from a Filter created lazily out of the SDK parameters; false when
 * no filter is available.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 启动页检测器
 */
public class LaunchPageChecker {

    /**
     * Stays null until an instance is successfully created, so creation is retried on each call
     * until it succeeds.
     */
    private static Filter<Runnable> launchPageChecker = null;

    /**
     * 检查启动页
     */
    public static boolean checkLaunchPage(final Runnable runnable) {
        // A null runnable returns false before any filter creation.
        if (runnable == null) {
            return false;
        }
        if (launchPageChecker == null && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
            try {
                // Calls newInstance() on the object from getLaunchPageChecker() and casts the
                // result to Filter. Any exception is ignored and leaves the field null.
                launchPageChecker = (Filter) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
            } catch (Exception ignored) {

            }
        }
        if (launchPageChecker != null) {
            return launchPageChecker.accept(runnable);
        }
        return false;
    }
}
