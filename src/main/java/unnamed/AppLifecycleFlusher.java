/*
 * Exposes one process-wide EventTracker that passes track and flush calls straight to an
 * XmsensorsHostProvider. The instance is built lazily with double-checked locking, using the
 * context of whichever getInstance call creates it. registerLifecycleCallbacks watches the
 * Application supplied by the IModuleSceneAdService. It counts activity starts against stops and
 * flushes the tracker once no started activity remains.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceRegistry;

import org.json.JSONObject;

public final class AppLifecycleFlusher implements EventTracker {

    /**
     * Volatile so the unlocked null check in getInstance cannot observe a partly constructed
     * object.
     */
    private static volatile AppLifecycleFlusher instance;

    private final EventTracker tracker;

    private AppLifecycleFlusher(Context context) {
        tracker = new XmsensorsHostProvider(context);
    }

    /**
     * Contexts passed after the instance exists are ignored.
     */
    public static AppLifecycleFlusher getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLifecycleFlusher.class) {
                if (instance == null) {
                    instance = new AppLifecycleFlusher(context);
                }
            }
        }
        return instance;

    }

    @Override
    public void flush() {
        tracker.flush();
    }

    @Override
    public void track(String event, JSONObject properties) {
        tracker.track(event, properties);
    }

    /**
     * Each call registers a new callback with its own counter.
     */
    public void registerLifecycleCallbacks() {

        ServiceRegistry.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Starts minus stops seen since registration; activities started earlier are not
            // counted, so it can go below zero.
            private int startedCount;

            private void flushIfIdle() {
                if (startedCount > 0) return;
                flush();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrementing before the check lets the last stop see zero: one start then one
                // stop gives 1 then 0, which triggers flush.
                startedCount--;
                flushIfIdle();

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }

}
