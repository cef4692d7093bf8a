/*
 * Logging helpers for the infoc reporting SDK, gated by the static debugEnabled flag. In debug
 * mode, errors go to Logcat or, through reportError, to InfocReporter as error events capped by a
 * shared counter. Outside debug mode, only reportError still writes to Logcat.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Process;
import android.util.Log;

import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.params.EventRecord;
import com.cm.base.infoc.params.ReportState;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * infoc日志管理类
 */
public final class InfocLogger {
    /**
     * debug模式开关，默认关闭
     */
    public static boolean debugEnabled = false;

    private static final String TAG = "infoc_log";

    public static void logError(String log) {
        if (!debugEnabled) {
            return;
        }
        // Once the SDK is initialised, a debug-mode error is raised as a RuntimeException instead
        // of being logged.
        if (InfocSdk.isInitialized()) {
            throw new RuntimeException(log);
        }
        Log.e(TAG, log);
    }

    public static void logDebug(String log) {
        if (!debugEnabled) {
            return;
        }
        Log.d(TAG, log);
    }

    public static void logException(Exception e) {
        // Renders the full stack trace into a string so that it can be sent as the report message.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        reportError(sw.toString());
    }


    //错误信息上报
    private static int errorCount = 0;

    public static void reportError(String msg) {
        if (!debugEnabled) {
            Log.e(TAG, msg);
            return;
        }

        //上报已关闭或达到上限
        if (InfocSdk.getReportState() == ReportState.CLOSED || errorCount > 10) {
            return;
        }

        ContentValues errorContent = new ContentValues();
        errorContent.put("err_code", 0);
        errorContent.put("msg", msg);

        EventRecord er = new EventRecord();
        er.eventType = 6;
        er.eventName = "85";
        er.values = errorContent;
        InfocReporter.getInstance().report(er);

        errorCount++;
    }

    //输出带进程号和线程号的错误日志
    public static void logErrorWithPid(String log) {
        if (!debugEnabled) {
            return;
        }
        // Appends the process and thread ids so that logs from several processes or threads can be
        // told apart.
        Log.e(TAG, log + "   PID:" + Process.myPid() + " TID:" + Process.myTid());
    }

}
