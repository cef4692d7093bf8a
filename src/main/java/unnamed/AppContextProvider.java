/*
 * Static access point for the application context, the global ad and audit switches, router
 * navigation and page names. The context comes from blankj Utils.getApp, so these calls work only
 * after that library has been initialized. The feature switches derive from two volatile flags,
 * auditMode and adDisabled, and each getter combines them in its own way.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 应用上下文与全局状态
 */
public class AppContextProvider {

    // 过审状态：树中没有设置它的地方，默认非过审
    private static volatile boolean auditMode;

    // 广告开关：默认不关闭广告
    private static volatile boolean adDisabled;

    public static Context getContext() {
        return Utils.getApp();
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static boolean isAuditMode() {
        return auditMode;
    }

    public static boolean isAdDisabled() {
        return adDisabled;
    }

    /**
     * 测速时是否拉起视频广告：非过审且未关闭广告
     */
    public static boolean isVideoEnabled() {
        return !auditMode && !adDisabled;
    }

    /**
     * 加速时是否有激励视频：非过审且未关闭广告
     */
    public static boolean isRewardEnabled() {
        return !auditMode && !adDisabled;
    }

    /**
     * 插屏开关：跟随广告开关
     */
    public static boolean isPlaqueEnabled() {
        // Unlike the video and reward switches, this one ignores audit mode.
        return !adDisabled;
    }

    /**
     * 权限提示开关：非过审
     */
    public static boolean isPermissionEnabled() {
        // This switch depends only on audit mode, not on the ad switch.
        return !auditMode;
    }

    /**
     * 推送开关：树中没有隐藏它的地方，默认显示
     */
    public static boolean shouldHidePush() {
        return false;
    }

    public static boolean isNewsPushDisabled() {
        return shouldHidePush();
    }

    public static String getAppLabel(Context context) {
        // loadLabel falls back to the package name when the app declares no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 按路由路径跳转
     */
    public static void navigateTo(String path) {
        // A null or empty path is ignored rather than handed to ARouter.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 当前页面：栈顶Activity的类名，没有页面时为空
     */
    public static String currentPage() {
        Activity top = ActivityUtils.getTopActivity();
        // Returns the fully qualified name, for example com.example.MainActivity; pass it to
        // extract for the short form.
        return top == null ? "" : top.getClass().getName();
    }

    /**
     * 取页面名（类名最后一段）
     */
    public static String extract(String page) {
        if (TextUtils.isEmpty(page)) {
            return "";
        }
        // lastIndexOf returns -1 when there is no dot, so +1 gives 0 and the whole string is kept:
        // "com.a.Main" becomes "Main", and "Main" stays "Main".
        return page.substring(page.lastIndexOf('.') + 1);
    }
}
