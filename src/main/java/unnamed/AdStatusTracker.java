/*
 * Reports the splash ad's load and show events through EventReporter, each with an empty message.
 */
package unnamed;

/**
 * 开屏广告状态上报
 */
public class AdStatusTracker {

    public static void onLoaded() {
        EventReporter.report("开屏广告加载成功", "");
    }

    public static void onShown() {
        EventReporter.report("开屏广告展示成功", "");
    }
}
