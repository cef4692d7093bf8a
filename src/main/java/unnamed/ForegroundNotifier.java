/*
 * Puts a Service into the foreground with a notification from NotificationHelper, using the notify
 * id from DaemonEnv's config. The public static fields are mutable settings, and the last
 * notification built is kept in a static field.
 */
package unnamed;

import daemon.DaemonEnv;
import app.notification.NotificationHelper;

import android.app.Notification;
import android.app.Service;

/**
 * 将 Service 提升到前台
 */
public class ForegroundNotifier {

    // 自定义 可以修改的参数
    public static String syncChannelName = "账号同步V3";
    public static String syncServiceName = "com.starbaba.daemon.sync002";
    public static String syncPackageName = "com.starbaba.daemon.sync002";
    public static Notification foregroundNotification;

    /**
     * Foreground Service
     *
     * @param service Service
     */
    public static void startForegroundNotification(Service service, int startId) {
        // Any failure, including a missing config, is swallowed, and the service then stays in the
        // background.
        try {
            // When NotificationHelper returns null, startForeground is not called.
            foregroundNotification = NotificationHelper.getNotification();
            if (foregroundNotification != null) {
                int notifyId = DaemonEnv.config.notificationConfig.notifyId;
                // A configured id of 0 falls back to 88, because startForeground does not accept
                // an id of 0.
                if (notifyId == 0) {
                    notifyId = 88;
                }
                service.startForeground(notifyId, foregroundNotification);
            }
        } catch (Exception e) {
        }
    }
}
