/*
 * On each activity creation, decides whether to pass the activity to LaunchUtils.launch along with
 * the excluded-activity list; the other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.LaunchUtils;

/**源码--开关相关生命周期监听
 */
public class LifecycleCallbackImpl implements ActivityLifecycleHelper.LifecycleListener{

    @Override
    public void onActivityCreated2(Activity activity) {
        // Launch needs every condition here: a non-empty cached switch value, isFlagCached false,
        // the bootstrap config not blocked, isValueLoaded true, isEnabled false, and the
        // activity's class absent from the excluded list. A null list excludes nothing. Any other
        // case only logs.
        if (!TextUtils.isEmpty(SwitchSettings.getCachedValue()) && !SwitchSettings.isFlagCached() && !AppBootstrap.getConfig().isBlocked() && SwitchSettings.isValueLoaded() && !SwitchSettings.isEnabled() && (AppBootstrap.getConfig().getExcludedActivities() == null || !AppBootstrap.getConfig().getExcludedActivities().contains(activity.getClass()))) {
            AppLogger.log(StringCipher.encrypt(""), StringCipher.encrypt(""));
            LaunchUtils.launch(activity, AppBootstrap.getConfig().getExcludedActivities());
        } else {
            AppLogger.log(StringCipher.encrypt(""), StringCipher.encrypt(""));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onAppForeground(Activity activity) {

    }

    @Override
    public void onAppBackground(Activity activity) {

    }
}
