package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃报告：开启后接管未捕获异常，把堆栈和配置项写入 cache/crash/ 下的文件，
 * NOTIFICATION 模式下再发出通知（文字取 notification bundle 中的字符串资源），然后交给原处理器。
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode mode;
    private Bundle notificationBundle = new Bundle();
    private Thread.UncaughtExceptionHandler previous;
    private volatile boolean enabled;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri uri) {
        this.reportUri = uri;
    }

    public void setInteractionMode(ReportingInteractionMode mode) {
        this.mode = mode;
    }

    public void setNotificationBundle(Bundle bundle) {
        this.notificationBundle = bundle == null ? new Bundle() : bundle;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public synchronized void enable() {
        if (!enabled) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    public synchronized void disable() {
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (enabled && context != null) {
            try {
                save(thread, error);
                if (mode == ReportingInteractionMode.NOTIFICATION) {
                    notifyCrash();
                }
            } catch (Exception ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    private void save(Thread thread, Throwable error) throws Exception {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("thread=" + thread.getName());
        out.println("reportUri=" + reportUri);
        for (java.util.Map.Entry<String, String> e : CrashReportConfig.values().entrySet()) {
            out.println(e.getKey() + "=" + e.getValue());
        }
        error.printStackTrace(out);
        out.flush();
        File dir = new File(context.getCacheDir(), "crash");
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".txt"))) {
                writer.write(text.toString());
            }
        }
    }

    private void notifyCrash() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "crash")
                .setSmallIcon(intValue(android.R.drawable.stat_notify_error, "icon"))
                .setTicker(text("tickerText"))
                .setContentTitle(text("title"))
                .setContentText(text("text"))
                .setAutoCancel(true);
        manager.notify(0xC4A5, builder.build());
    }

    /** bundle 里以 suffix 结尾（忽略大小写）且键名最短的整数项 */
    private int intValue(int def, String suffix) {
        String best = null;
        for (String key : notificationBundle.keySet()) {
            if (key.toLowerCase().endsWith(suffix.toLowerCase()) && !key.toLowerCase().contains("dialog")
                    && (best == null || key.length() < best.length())) {
                best = key;
            }
        }
        return best == null ? def : notificationBundle.getInt(best, def);
    }

    private CharSequence text(String suffix) {
        int res = intValue(0, suffix);
        return res == 0 ? "" : context.getText(res);
    }
}
