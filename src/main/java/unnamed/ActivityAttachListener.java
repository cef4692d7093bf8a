/*
 * Single-method callback that receives an Application together with an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ActivityAttachListener {

    void onActivityAttached(Application application, Activity activity);


}
