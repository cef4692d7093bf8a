/*
 * Keeps one application-wide Context and an initialized flag in static volatile fields, so any
 * thread sees the latest writes. init does not set the flag; callers must call setInitialized
 * themselves.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder2 {

    private static volatile Context appContext;
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // here. A null argument leaves any earlier value unchanged.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setInitialized(boolean initialized) {
        AppContextHolder2.initialized = initialized;
    }
}
