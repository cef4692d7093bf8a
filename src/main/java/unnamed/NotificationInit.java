/*
 * Notification setup entry points: both initContext and initNotification return immediately
 * without doing anything with their arguments.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import net.keep.NotificationConfig;

import com.obraren.app.StringCipher;

public class NotificationInit {


    private static final String EMPTY_CIPHER = StringCipher.encrypt("");

    public static void initContext(Context context) {

    }

    public static void initNotification(Application application, NotificationConfig init) {

    }
}
