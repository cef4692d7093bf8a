/*
 * Contract for an object that exposes an ActivityResultLauncher for Intents.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface LauncherHost {

    ActivityResultLauncher<Intent> getActivityResultLauncher();
}
