/*
 * Decides whether an Activity belongs to the app's own package and passes a check made by
 * reflection, caching each class's answer under its canonical name. The second method narrows that
 * result to one activity class, matched by its local name.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ActivityFilter {

    /**
     * Maps a canonical class name to the result of the reflective check; only successful checks
     * are stored.
     */
    private static final Map<String, Boolean> classCache = new HashMap<>();

    public static boolean isTargetActivity(Activity activity) {
        String canonicalName = activity.getClass().getCanonicalName();
        // A class whose canonical name lacks the package name returns false without any reflective
        // call.
        if (canonicalName.contains(activity.getPackageName())) {
            if (!classCache.containsKey(canonicalName)) {
                try {
                    Class<?> clz = Class.forName("me.f.fantasy.J");
                    // The static method's result is unboxed to boolean. Any reflection failure
                    // prints the stack trace and returns false without caching, so that class is
                    // checked again on the next call.
                    boolean val = (boolean) clz.getMethod("isOA", Activity.class).invoke(null, activity);
                    classCache.put(canonicalName, val);
                    return val;
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return classCache.get(canonicalName);
        }
        return false;
    }

    public static boolean isSongLoActivity(Activity activity) {
        // The reflective check runs first, so the name test only applies to activities inside the
        // app's package.
        return isTargetActivity(activity) && activity.getLocalClassName().contains(".activity.SongLoScActivity");
    }

}
