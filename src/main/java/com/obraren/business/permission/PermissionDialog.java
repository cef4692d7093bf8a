/*
 * Puts an in-app confirmation dialog in front of a permission request and records what happened
 * after system requests. checkPermissions answers a DialogCallback in one of three ways: onSkipped
 * when permissions are disabled app-wide or the dialog was refused before, onDenied with a toast
 * while a time limit is running, or the dialog buttons, which call onAgreed or onDenied.
 * handleResult stores denials through PermissionHelper, and request starts a PermissionRequest
 * builder.
 */
package com.obraren.business.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.SpUtils;

import java.util.List;

import unnamed.AppContextProvider;
import unnamed.ToastUtils3;

public class PermissionDialog {

    private AlertDialog dialog;
    /**
     * Created lazily by getInstance; callers share it, so the dialog field and its is-showing
     * check apply across all of them.
     */
    private static PermissionDialog instance;
    
    public interface DialogCallback {
        void onDenied();

        void onSkipped();

        void onAgreed();
    }
    
    public static PermissionDialog getInstance() {
        if (instance == null)
            instance = new PermissionDialog();
        
        return instance;
    }
    
    public void checkPermissions(PermissionDialog.DialogCallback callback, long timeLimit, String... permissions) {
        boolean permissionEnable = AppContextProvider.isPermissionEnabled();
        if (!permissionEnable || PermissionHelper.hasRefusedDialog()) {
            callback.onSkipped();
            return;
        }

        // Checked before any single permission, so a running location tip limit denies even when
        // no listed permission has its own limit.
        boolean isTimeLimitPrivacy = PermissionHelper.isTipInTimeLimit(PermissionHelper.PermissionTips.LOCATION, timeLimit);
        if (isTimeLimitPrivacy) {
            callback.onDenied();
            ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
            return;
        }

        // Stops at the first permission inside its time limit, so onDenied and the toast happen
        // once.
        for(String permission: permissions) {
            boolean isTimeLimitPermission = PermissionHelper.isPermissionInTimeLimit(permission, timeLimit);
            if (isTimeLimitPermission) {
                callback.onDenied();
                ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
                return;
            }
        }

        Activity activity = ActivityUtils.getTopActivity();
        // While a dialog is showing, a second call returns without calling its callback at all.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // 提示对话框
        dialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(StringCipher.encrypt(""))
                .setPositiveButton(StringCipher.encrypt(""), (dialog, which) -> {
                    callback.onAgreed();
                    dialog.dismiss();

                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(StringCipher.encrypt(""), (dialog, which) -> {
                    // Recorded before onDenied, so it is stored even if the callback throws.
                    PermissionHelper.markDialogRefused();
                    callback.onDenied();
                    dialog.dismiss();

                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .create();
        dialog.show();
    }

    public void handleResult(@NonNull List<String> permanentlyDeniedList, @NonNull List<String> deniedList, @NonNull List<String> forwarded) {
        // A permanently denied required permission sets this flag to true and records nothing.
        // Otherwise, if a required permission appears in denied or forwarded, both non-empty lists
        // are recorded and a flag is set to false. For example, denied [X] with X required and
        // forwarded [Y] records [X], then [Y]. With no required permission, only denied is
        // recorded, or forwarded if denied is empty.
        if (PermissionHelper.containsRequiredPermission(permanentlyDeniedList)) {
            SpUtils.putBoolean(StringCipher.encrypt(""), true);
        } else {
            if (PermissionHelper.containsRequiredPermission(deniedList)
                    || PermissionHelper.containsRequiredPermission(forwarded)) {
                if (deniedList.size() > 0) {
                    PermissionHelper.recordDenied(deniedList);
                }

                if (forwarded.size() > 0) {
                    PermissionHelper.recordDenied(forwarded);
                }

                SpUtils.putBoolean(StringCipher.encrypt(""), false);
            } else {
                if (deniedList.size() > 0) {
                    PermissionHelper.recordDenied(deniedList);
                } else if (forwarded.size() > 0) {
                    PermissionHelper.recordDenied(forwarded);
                }
            }
        }
    }
    
    public PermissionRequest request(String... permissions) {
        return new PermissionRequest().setPermissions(permissions);
    }
    
}
