/*
 * Base for an ApplicationProvider that stores the Application handed to init and returns it both
 * as the Application and as the application Context; both getters return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseAppContext implements ApplicationProvider {

    protected Application mApplication;

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }

    /**
     * Subclasses that override init must call super, or mApplication stays null and both final
     * getters return null.
     */
    @CallSuper
    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
