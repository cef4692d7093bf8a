/*
 * Starts an activity class or a prepared intent, either from a supplied context or, when the
 * context is null, from the current top activity reported by ActivityUtils. A null-context call
 * quietly does nothing when no activity is on top. When the supplied context is not an Activity,
 * the intent gets FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context
 * needs a new task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityNavigator {

    public static void startActivity(Class<?> activity) {
        startActivityInContext(null, activity);
    }

    public static void startActivityInContext(Context context, Class<?> activity) {
        if (context == null) {
            // With no context, the foreground activity launches the target, so the request is
            // dropped without error when none exists.
            Activity top = ActivityUtils.getTopActivity();
            if (top == null) {
                return;
            }
            Intent intent = new Intent(top, activity);
            top.startActivity(intent);
        } else {
            Intent intent = new Intent(context, activity);
            if (!(context instanceof Activity)) {
                // setFlags replaces every flag already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startIntent(@NonNull Intent intent) {
        startIntentInContext(null, intent);
    }

    public static void startIntentInContext(Context context, @NonNull Intent intent) {
        if (context == null) {
            Activity top = ActivityUtils.getTopActivity();
            if (top == null) {
                return;
            }
            top.startActivity(intent);
        } else {
            if (!(context instanceof Activity)) {
                // The caller's intent is changed in place, and any flags it already carried are
                // overwritten by this single flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

}
