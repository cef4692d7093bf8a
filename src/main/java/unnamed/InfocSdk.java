/*
 * Static entry point for an event-reporting SDK. init stores table settings on the InfocAgent
 * singleton and gives the InfocPoster singleton the application context. When auto-posting is on,
 * init also wires broadcasts and an hourly alarm into the poster and starts it posting. reportData
 * wraps each event in an EventRecord and passes it to the poster, unless the poster's report state
 * is CLOSED. The remaining statics get and set configuration that other classes read.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.cm.base.infoc.base.InfocAgent;
import com.cm.base.infoc.base.InfocLifecycleCallbacks;
import com.cm.base.infoc.base.InfocPoster;
import com.cm.base.infoc.params.CommonParams;
import com.cm.base.infoc.params.EventRecord;
import com.cm.base.infoc.params.ReportPolicy;
import com.cm.base.infoc.params.ReportState;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;

public class InfocSdk {

    /**
     * Evaluates to "3.0.1_s".
     */
    private static String SDK_VERSION = "3.0.1" + "_" + "s";
    private static String PAUSE_EVENT = "sdk_onPause";
    private static String RESUME_EVENT = "sdk_onResume";

    /**
     * Defaults to All, and this class has no setter for it.
     */
    private static ReportPolicy reportPolicy = ReportPolicy.All;

    private static int EXPIRE_DAYS = 30;
    private static int RETAIN_DAYS = 7;

    private static boolean initialized = false;
    /**
     * Stays true unless init receives null CommonParams.
     */
    private static boolean reportEnabled = true;

    private static String userTag = null;

    /**
     * Null until init receives non-null CommonParams.
     */
    private static CommonParams reportListener = null;

    public static String getVersion()
    {
        return SDK_VERSION;
    }

    public static ReportPolicy getReportPolicy()
    {
        return reportPolicy;
    }

    public static boolean isReportEnabled()
    {
        return reportEnabled;
    }

    public static CommonParams getReportListener()
    {
        return reportListener;
    }

    public static int getRetainDays()
    {
        return RETAIN_DAYS;
    }

    public static String getUserTag()
    {
        return userTag;
    }

    public static int getExpireDays()
    {
        return EXPIRE_DAYS;
    }

    public static void init(Application application, String logTableName, ContentValues logFields, int retainDays, CommonParams commonParams)
    {
        // Null params turn reporting off instead of failing, and leave any earlier listener in
        // place.
        if (commonParams != null) {
            reportListener = commonParams;
        } else {
            reportEnabled = false;
        }

        InfocAgent agent = InfocAgent.getInstance();

        // The table name, fields and retention days go to the agent singleton, so a second init
        // overwrites the first.
        agent.tableName = (logTableName);
        agent.logFields = (logFields);
        agent.retainDays = (retainDays);

        agent.enabled = true;

        // 初始化Infoc SDK运行时环境
        InfocPoster poster = InfocPoster.getInstance();

        poster.context = (application.getBaseContext());
        InfocPrefs.init(application.getBaseContext());
        // Checking for a null handler makes this setup run once: a later init finds the handler
        // already set and does not register the receivers or the alarm again. Auto-posting must
        // also be enabled on the poster.
        if (poster.context != null && poster.handler == null && poster.autoPostEnabled) {
            poster.handler = new Handler(poster.context.getMainLooper());
            try {
                InfocLogger.logDebug("initAutoPoster");
                // The same receiver is registered three times, once per action, with a new filter
                // each time.
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                poster.context.registerReceiver(poster.receiver, filter);
                filter = new IntentFilter();
                filter.addAction(Intent.ACTION_LOCALE_CHANGED);
                poster.context.registerReceiver(poster.receiver, filter);
                filter = new IntentFilter();
                // This custom action matches the intent built below, so alarm broadcasts reach the
                // poster's receiver.
                filter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                poster.context.registerReceiver(poster.receiver, filter);
                Intent intent = new Intent();
                intent.setAction("com.cm.base.infoc.kinfoc.ActivityTimer");

                Context context;
                context = poster.context;
                // The helper calls bracket PendingIntent.getBroadcast with the same arguments:
                // request code 0 and flags 0.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, 0);
                PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(sender, context, 0, intent, 0);

                final AlarmManager alarmMgr = (AlarmManager)poster.context.getSystemService(Context.ALARM_SERVICE);
                // 12秒后首次触发，之后每小时触发一次
                if (alarmMgr != null) {
                    // The first alarm fires 12000 ms (12 s) from now, then repeats every 3600000
                    // ms (1 hour). RTC alarms do not wake the device.
                    alarmMgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 12000L, 3600000L, sender);
                }
                poster.startAutoPost();
            }
            catch (Exception e) {
                // Any setup failure is only logged. The handler is already set, so later init
                // calls will not retry.
                InfocLogger.logException(e);
            }

        }
        // This runs on every init call, so calling init twice registers two callback instances.
        application.registerActivityLifecycleCallbacks(new InfocLifecycleCallbacks());
    }

    public static ReportState getReportState() {
        return InfocPoster.getInstance().reportState;
    }

    public static void reportData(String eventName, ContentValues values, boolean urgent)
    {
        InfocPoster poster = InfocPoster.getInstance();

        // While the state is CLOSED, events are dropped after a debug log.
        if (poster.reportState == ReportState.CLOSED) {
            InfocLogger.logDebug("上报被关闭");
            return;
        }

        InfocLogger.logDebug("上报数据：tableName:" + eventName);

        EventRecord item = new EventRecord();

        // Urgent events get type 4 and all others get type 1.
        if (urgent) {
            item.eventType = 4;

        }
        else {
            item.eventType = 1;
        }

        item.values = values;
        item.eventName = eventName;
        poster.postEvent(item);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setConfigStream(InputStream configStream)
    {
        InfocPoster.getInstance().configStream = configStream;
    }

    public static void setUserTag(String tag)
    {
        userTag = tag;
    }

    public static void setDebug(boolean enabled)
    {
        InfocLogger.debugEnabled = enabled;
    }

    @Deprecated
    public static void report(String eventName, String eventParam, boolean urgent) {
        // Converts the parameter string with SessionUtils.toContentValues, then follows the
        // reportData path.
        reportData(eventName, SessionUtils.toContentValues(eventParam), urgent);
    }
}
