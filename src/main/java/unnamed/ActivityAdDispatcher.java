/*
 * Sends an activity to an ad callback when it is created, picking the callback by the activity's
 * class name. Only two pages get one: the page whose name matches a ciphered constant, and the
 * main activity class set in the SDK parameters.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 分发广告业务到已实现业务回调的Activity上
 */
public class ActivityAdDispatcher {

    /**
     * 开始分发广告业务到对应Activity回调
     */
    public static void handleActivityCreated(Activity activity) {
        // A null result means the activity has no ad work, so nothing runs.
        ActivityCallback lifecycle = findHandler(activity);
        if (lifecycle != null) {
            lifecycle.onActivity(activity);
        }
    }

    private static ActivityCallback findHandler(Activity activity) {
        // A null activity becomes an empty name, so the comparisons below run without a null
        // check.
        String name = activity != null ? activity.getClass().getName() : "";
        boolean isSpecialPage = TextUtils.equals(name, StringCipher.encrypt(""));
        if (isSpecialPage) {
            return new SplashActivityHandler();
        }

        // Each part is checked in order, so missing SDK parameters or a missing main class give
        // false instead of throwing.
        boolean isMainPage = SceneAdSdk.getParams() != null
                && SceneAdSdk.getParams().getMainActivityClass() != null
                && TextUtils.equals(SceneAdSdk.getParams().getMainActivityClass().getName(), name);
        if (isMainPage) {
            return new NoOpActivityCallback();
        } else {
            return null;
        }
    }
}
