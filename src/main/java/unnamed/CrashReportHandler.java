/*
 * Chains a crash hook in front of the existing default uncaught-exception handler. install saves
 * that handler, and each uncaught throwable goes to u1e14 and then on to the saved handler.
 * Calling disable before install stops the hook from being set.
 */
package unnamed;

import com.mob.tools.u1e14;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Null when no default handler existed before install; then the chain stops here.
     */
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean disabled = false;
    private static boolean reportEnabled;

    private CrashReportHandler() {
    }

    /**
     * 安装统计Crash的处理器
     */
    public static void install() {
        if (!disabled) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        }
    }

    /**
     * 禁用Crash收集
     */
    public static void disable() {
        disabled = true;
    }

    /**
     * 关闭crash上报，默认是关闭状态
     */
    public static void disableReport() {
        reportEnabled = false;
    }

    /**
     * 开启crash上报
     */
    public static void enableReport() {
        reportEnabled = true;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Starts false, so this call only happens after enableReport.
        if (reportEnabled) {
            u1e14.ਐ().ᕖ(ex);
        }
        u1e14.ਐ().ਐ(ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }


    }


}
