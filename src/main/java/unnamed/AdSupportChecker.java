/*
 * Keeps a process-wide flag, set by callers, that isAdSupported returns unchanged; volatile makes
 * a write visible to other threads.
 */
package unnamed;

/**
 * 是否已有页面启动过，广告激活上报据此判断
 */
public final class AdSupportChecker {

    private static volatile boolean activityStarted;

    public static void setActivityStarted(boolean started) {
        activityStarted = started;
    }

    public static boolean isAdSupported() {
        return activityStarted;
    }
}
