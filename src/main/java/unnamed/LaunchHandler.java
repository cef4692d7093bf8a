/*
 * Links handlers so that each one can hold a reference to the next.
 */
package unnamed;

import android.content.Context;

public interface LaunchHandler {
    boolean doLaunch(Context context, String actions);

    LaunchHandler getNextLaunchHandle();

    void setNextLaunchHandle(LaunchHandler launchHandler);
}
