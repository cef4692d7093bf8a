/*
 * Checks and requests runtime permissions through PermissionX on the top activity. It stores
 * outcomes in SpUtils as denial timestamps, per-permission never-ask flags and one dialog-refused
 * flag. The type-based requestPermission reports either already granted, or not granted followed
 * by a running time limit or the PermissionX result. After each denial, neverAsk marks permissions
 * whose rationale is no longer offered, which the query methods read later.
 */
package com.obraren.business.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.SpUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请（PermissionX）；被拒绝的时间记在 SpUtils，时间限制内不再申请
 */
public class PermissionHelper {

    /**
     * Suffixed with the enum name in the type-based requestPermission, but with the permission
     * string in recordDenied and isPermissionInTimeLimit. A timestamp is found only through the
     * same form of key.
     */
    private static final String KEY_DENIED_TIME = "key_permission_denied_time_";
    /**
     * Suffixed with a permission string. It is set only by neverAsk and never cleared in this
     * class.
     */
    private static final String KEY_NEVER_ASK = "key_permission_never_ask_";
    private static final String KEY_DIALOG_REFUSED = "key_permission_dialog_refused";

    public enum PermissionType {
        PHONE(Manifest.permission.READ_PHONE_STATE),
        CAMERA(Manifest.permission.CAMERA);

        final String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * 网页申请的权限组
     */
    public enum PermissionGroup {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        final String[] permissions;

        PermissionGroup(String... permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * 申请方式：TIME_LIMIT 被拒绝后在时间限制内不再申请
     */
    public enum PermissionMode {
        TIME_LIMIT
    }

    /**
     * 权限提示对话框说明的权限
     */
    public enum PermissionTips {
        LOCATION(PermissionGroup.LOCATION.permissions);

        final String[] permissions;

        PermissionTips(String... permissions) {
            this.permissions = permissions;
        }
    }

    public interface GrantStateCallback {
        void onHasGranted();

        void onNotHasGranted(@NonNull List<String> notHasGrantedPermission);

        void onTimeLimit(long mistiming, List<String> permissions);
    }

    public interface GuideCallback extends GrantStateCallback {
        void onConfirm();

        void onGranted(@NonNull List<String> grantedPermission);

        void onDenied(@NonNull List<String> deniedPermission, @NonNull List<String> doNotAskAgainPermission);
    }

    public interface PermissionCallback {
        void onDenied(@NonNull List<String> deniedPermission, @NonNull List<String> doNotAskAgainPermission);

        void onHasGranted();

        void onTimeLimit(long mistiming, List<String> permissions);

        void onNotHasGranted(@NonNull List<String> notHasGrantedPermission);

        void onGranted(@NonNull List<String> grantedPermission);
    }

    public static boolean hasPhonePermission() {
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 电话权限被拒绝且不再询问
     */
    public static boolean isPhonePermissionDenied() {
        // True only while the permission is missing and neverAsk recorded it. A later grant makes
        // this false without clearing the flag.
        return !hasPhonePermission() && SpUtils.getBoolean(KEY_NEVER_ASK + Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * @param timeLimit 被拒绝后多久内不再申请（毫秒）
     */
    public static void requestPermission(PermissionCallback callback, long timeLimit, PermissionType type) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : type.permissions) {
            if (!isGranted(permission)) {
                notGranted.add(permission);
            }
        }
        // Nothing is requested when every permission of the type is held, and onHasGranted is the
        // only callback.
        if (notGranted.isEmpty()) {
            callback.onHasGranted();
            return;
        }
        // Always fires before the time-limit check, so callers see it even when no request
        // follows.
        callback.onNotHasGranted(notGranted);
        long deniedTime = SpUtils.getLong(KEY_DENIED_TIME + type.name());
        // Example: denied at 10000, limit 60000, now 40000 gives left 30000, so onTimeLimit(30000)
        // fires and no dialog appears. A stored time of 0 skips the check.
        long left = deniedTime + timeLimit - System.currentTimeMillis();
        if (deniedTime > 0 && left > 0) {
            callback.onTimeLimit(left, notGranted);
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // With no FragmentActivity on top, the method returns silently after onNotHasGranted, with
        // no further callback.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        PermissionX.init((FragmentActivity) activity).permissions(notGranted)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        callback.onGranted(grantedList);
                        return;
                    }
                    // Any partial denial stores the time under the type's name, which starts the
                    // limit for the next call.
                    SpUtils.putLong(KEY_DENIED_TIME + type.name(), System.currentTimeMillis());
                    callback.onDenied(deniedList, neverAsk(activity, deniedList));
                });
    }

    /**
     * 申请扫码所需的相机权限
     */
    public static void requestPermissions(PermissionCallback callback, long timeLimit, PermissionMode mode) {
        // Only TIME_LIMIT keeps the caller's limit. Any other value, including null, passes 0, so
        // a past denial never blocks the camera request.
        requestPermission(callback, mode == PermissionMode.TIME_LIMIT ? timeLimit : 0, PermissionType.CAMERA);
    }

    /**
     * 被拒绝且不再询问的权限只能去应用设置页打开
     */
    public static void openSettings(List<String> permissions) {
        // Opens the app details settings whatever permissions are passed.
        PermissionUtils.launchAppDetailsSettings();
    }

    /**
     * 申请一组权限，callback 可为空
     */
    public static void requestPermission(PermissionCallback callback, PermissionGroup group) {
        // Unlike the type-based overload, this checks no current grants or time limits and stores
        // no denial time.
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        PermissionX.init((FragmentActivity) activity).permissions(group.permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    // Runs before the callback null check, so never-ask flags are stored even
                    // without a callback.
                    List<String> neverAsk = neverAsk(activity, deniedList);
                    if (callback != null && allGranted) {
                        callback.onGranted(grantedList);
                    } else if (callback != null) {
                        callback.onDenied(deniedList, neverAsk);
                    }
                });
    }

    /**
     * 拒绝且不再询问的权限：记下来，以后引导去设置页
     */
    private static List<String> neverAsk(Activity activity, List<String> deniedList) {
        List<String> neverAsk = new ArrayList<>();
        for (String permission : deniedList) {
            // After a denial, no rationale means the system will not show the dialog again, so the
            // permission is listed and its flag stored.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAsk.add(permission);
                SpUtils.putBoolean(KEY_NEVER_ASK + permission, true);
            }
        }
        return neverAsk;
    }

    /**
     * 用户在权限提示对话框点了拒绝
     */
    public static boolean hasRefusedDialog() {
        return SpUtils.getBoolean(KEY_DIALOG_REFUSED);
    }

    public static void markDialogRefused() {
        SpUtils.putBoolean(KEY_DIALOG_REFUSED, true);
    }

    /**
     * 记录权限被拒绝的时间
     */
    public static void recordDenied(List<String> permissions) {
        for (String permission : permissions) {
            SpUtils.putLong(KEY_DENIED_TIME + permission, System.currentTimeMillis());
        }
    }

    /**
     * 权限被拒绝后是否还在时间限制内（时间限制内不再申请）
     */
    public static boolean isPermissionInTimeLimit(String permission, long timeLimit) {
        long deniedTime = SpUtils.getLong(KEY_DENIED_TIME + permission);
        // Example: denied 5000 ms ago with a limit of 10000 gives true. A stored value of 0 gives
        // false.
        return deniedTime > 0 && System.currentTimeMillis() - deniedTime < timeLimit;
    }

    public static boolean isTipInTimeLimit(PermissionTips tips, long timeLimit) {
        for (String permission : tips.permissions) {
            // True as soon as any permission in the tip is still inside its limit.
            if (isPermissionInTimeLimit(permission, timeLimit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含必需的权限（定位）
     */
    public static boolean containsRequiredPermission(List<String> permissions) {
        for (String permission : PermissionGroup.LOCATION.permissions) {
            if (permissions.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请过、被拒绝且不再询问
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        // Requires all three conditions: not granted now, a stored never-ask flag, and the system
        // still offering no rationale.
        return !isGranted(permission) && SpUtils.getBoolean(KEY_NEVER_ASK + permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 会弹出系统权限框的权限（未被永久拒绝），弹框时显示引导
     */
    public static boolean shouldShowGuide(List<String> permissions) {
        // True if any permission's never-ask flag reads false, meaning the system dialog may still
        // appear for it.
        return anyNeverAsk(permissions, false);
    }

    /**
     * 被永久拒绝的权限，需引导去设置页
     */
    public static boolean shouldShowSettingsGuide(List<String> permissions) {
        // True if at least one permission has its never-ask flag set. An empty list gives false
        // here and in shouldShowGuide.
        return anyNeverAsk(permissions, true);
    }

    private static boolean anyNeverAsk(List<String> permissions, boolean neverAsk) {
        for (String permission : permissions) {
            if (SpUtils.getBoolean(KEY_NEVER_ASK + permission) == neverAsk) {
                return true;
            }
        }
        return false;
    }

    /**
     * 特殊权限（悬浮窗、修改系统设置）需单独引导
     */
    public static boolean shouldShowSpecialGuide(List<String> permissions) {
        // Matches exact permission strings; these two are not granted through the normal runtime
        // dialog.
        return permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                || permissions.contains(Manifest.permission.WRITE_SETTINGS);
    }

    private static boolean isGranted(String permission) {
        // Checks against the application from Utils, so no activity is needed.
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有定位权限（读取WiFi列表需要）
     */
    public static boolean hasLocationPermission() {
        // Only fine location counts; a grant of coarse location alone returns false.
        return ContextCompat.checkSelfPermission(Utils.getApp(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 能否读取WiFi信息：与定位权限相同
     */
    public static boolean canReadWifiInfo() {
        return hasLocationPermission();
    }
}
