/*
 * Tracks whether the app is in the foreground or background from Android activity callbacks, and
 * passes lifecycle events to registered listeners. register installs one
 * ActivityLifecycleCallbacks on the Application. Each callback logs and posts an integer code on
 * BusHelper, and the start and stop callbacks also adjust a started-activity count kept in
 * PreferenceUtils. When a stop brings that count to zero, the app is treated as backgrounded and
 * listeners get onAppBackground. All dispatch methods share one static listener list, so register
 * should run once per process, or each event is counted twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.app.StringCipher;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.tool.utils.AppForegroundState;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleHelper{

    /**
     * 监听器
     */
    public interface LifecycleListener {

        /**
         * 当{@link Activity#onCreate(Bundle)} 调用时调用
         *
         * @param activity Activity 对象
         */
        void onActivityCreated2(Activity activity);


        /**
         * 当应用程序进入后台时回调
         */
        void onAppBackground(Activity activity);

        /**
         * 当APP进入前台时回调
         */
        void onAppForeground(Activity activity);
        /**
         * 当Activity 结束的时候回调
         */
        void onActivityDestroyed(Activity activity);
    }

    private static final String STARTUP_KEY = StringCipher.encrypt("");
    private static final String FLAG_KEY = StringCipher.encrypt("");
    /**
     * Copy-on-write list, so each dispatch loop iterates a snapshot and a listener may add or
     * remove listeners from inside its callback without breaking the loop.
     */
    private static CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    static void notifyAppForeground(final Activity activity) {
        dispatchForeground(activity);
    }

    /**
     * Calls onAppForeground on each listener in the order it was added, skipping null entries,
     * which addListener does not reject.
     */
    private static void dispatchForeground(final Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAppForeground(activity);
        }
    }

    /**
     * A listener already present (by equals) is ignored, so adding the same one twice still gives
     * one callback per event.
     */
    public static void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    /**
     * Finds the entry by identity rather than equals, then removes it; an unknown listener leaves
     * the list unchanged.
     */
    public static void removeListener(LifecycleListener listener) {
        LifecycleListener listener2 = null;
        for (LifecycleListener listener1:listeners){
            if(listener == listener1){
                listener2 = listener1;
                break;
            }
        }
        if(listener2 != null){
            listeners.remove(listener2);
        }
    }

    private static void dispatchDestroyed(final Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onActivityDestroyed(activity);
        }
    }

    public static void register(Application application) {
        // Resets the two stored values only in the process whose name equals the package name, so
        // other processes that also call register do not wipe that state.
        if (application.getPackageName().equals(ProcessUtils.getProcessName(application))) {
            PreferenceUtils.putInt(STARTUP_KEY, 0);
            PreferenceUtils.putBoolean(FLAG_KEY, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityLifecycleHelper.dispatchCreated(activity);

                // Each callback posts its own code: 1 created, 2 started, 3 resumed, 4 paused, 5
                // stopped, 6 destroyed, plus 11 and 12 on the foreground and background
                // transitions.
                BusHelper.post(StringCipher.encrypt(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AdSupportChecker.setActivityStarted(true);
                LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                BusHelper.post(StringCipher.encrypt(""), 2);
                // Increments the stored count and reads it back; only the start that takes it from
                // 0 to 1 marks the app foreground.
                PreferenceUtils.putInt(StringCipher.encrypt(""), PreferenceUtils.getInt(StringCipher.encrypt(""), 0) + 1);
                if (PreferenceUtils.getInt(StringCipher.encrypt(""), 0) == 1) {
                    AppForegroundState.setForeground(true);
                }
                // Clearing the flag before notifying means later starts find it unset and send no
                // further foreground event until it is set again.
                if (PreferenceUtils.getBoolean(StringCipher.encrypt(""), false)) {
                    LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    PreferenceUtils.putBoolean(StringCipher.encrypt(""), false);
                    notifyAppForeground(activity);
                    BusHelper.post(StringCipher.encrypt(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                BusHelper.post(StringCipher.encrypt(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                BusHelper.post(StringCipher.encrypt(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt("") + activity.getClass().getCanonicalName());
                BusHelper.post(StringCipher.encrypt(""), 5);
                // Example: two started activities give a count of 2; stopping one leaves 1 and
                // nothing more happens, while stopping the second gives 0, which stores true,
                // tells listeners onAppBackground, clears the foreground state and posts 12.
                int count = PreferenceUtils.getInt(StringCipher.encrypt(""), 0);
                --count;
                PreferenceUtils.putInt(StringCipher.encrypt(""), count);
                PreferenceUtils.putBoolean(StringCipher.encrypt(""), count == 0);
                if (count == 0) {
                    LogUtils.i(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    dispatchBackground(activity);
                    AppForegroundState.setForeground(false);
                    BusHelper.post(StringCipher.encrypt(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction reaches listeners for every activity, whatever the started count is.
                ActivityLifecycleHelper.dispatchDestroyed(activity);
                BusHelper.post(StringCipher.encrypt(""), 6);
            }
        });
    }

    private static void dispatchCreated(final Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onActivityCreated2(activity);
        }
    }


    /**
     * Called only from onActivityStopped when the count reaches zero, with the activity that
     * stopped last.
     */
    private static void dispatchBackground(final Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAppBackground(activity);
        }
    }
}
