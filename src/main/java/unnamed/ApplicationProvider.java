/*
 * Contract for an object that is initialized with the Application and then hands out that
 * Application and its context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 提供 Application 的上下文入口，见 {@link BaseAppContext}
 */
public interface ApplicationProvider {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);
}
