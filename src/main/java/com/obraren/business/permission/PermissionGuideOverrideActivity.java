/*
 * Sorts a PermissionRequest's permissions by their current state, reports each group to the
 * request's RequestCallback, and then asks the system only for those that can still be requested.
 * Permissions missing from PermissionUtils.getPermissions() count as denied. The rest are split
 * into granted, inside a time limit, permanently denied, or still requestable. Early returns
 * finish with onResult when nothing is left to request. Otherwise onNotHasGranted fires and
 * PermissionX runs the system request, whose answer arrives later through onResult. A non-empty
 * tip may also open the guide screen.
 */
package com.obraren.business.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.obraren.tool.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextProvider;
import unnamed.ThreadUtils2;

public class PermissionGuideOverrideActivity extends PermissionGuideActivity {
    /**
     * Intent extra key that carries the tip text to the guide screen.
     */
    private static final String EXTRA_TIP = StringCipher.encrypt("");

    public static void processRequest(FragmentActivity activity, PermissionRequest request) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        List<String> grantedPermissions     = new ArrayList<>();
        List<String> hasGrantedPermissions  = new ArrayList<>();
        List<String> notHasGrantedPermissions = new ArrayList<>();
        List<String> timeLimitPermissions   = new ArrayList<>();
        List<String> deniedPermissions      = new ArrayList<>();
        List<String> neverAskAgainPermissions = new ArrayList<>();
        List<String> toastPermissions       = new ArrayList<>();

        RequestCallback  callback  = request.callback;
        long             timeLimit = request.timeLimit;

        List<String> allGrantedPermissions = PermissionUtils.getPermissions();
        for (String requestPermission : request.permissions) {
            // Only permissions found in this list go on to the later checks and can be requested;
            // the others are reported as denied.
            boolean isGrantedPermission = allGrantedPermissions.contains(requestPermission);
            if (isGrantedPermission) {
                grantedPermissions.add(requestPermission);
            }
            if (!isGrantedPermission) {
                deniedPermissions.add(requestPermission);
                Log.e(StringCipher.encrypt(""),
                        StringCipher.encrypt("") + requestPermission + StringCipher.encrypt(""));
            }
        }

        // Before Android M, permissions are granted at install, so the result is reported at once;
        // allGranted is true only when no requested permission was missing from the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toastPermissions.addAll(grantedPermissions);
            if (callback != null)
                callback.onResult(deniedPermissions.size() == 0, toastPermissions, deniedPermissions, neverAskAgainPermissions);
            return;
        }

        // A timeLimit of 0 or less switches the time-limit check off, so such permissions fall
        // through to the permanent-denial check.
        boolean isTimeLimit = timeLimit > 0;
        for (String grantedPermission : grantedPermissions) {
            if (PermissionX.isGranted(AppContextProvider.getContext(), grantedPermission)) {
                hasGrantedPermissions.add(grantedPermission);
            }

            if (!PermissionX.isGranted(AppContextProvider.getContext(), grantedPermission)) {
                // A permission still inside its time limit is reported as time-limited even if it
                // is also permanently denied.
                if (isTimeLimit && PermissionHelper.isPermissionInTimeLimit(grantedPermission, timeLimit)) {
                    timeLimitPermissions.add(grantedPermission);
                } else if (PermissionHelper.isPermanentlyDenied(activity, grantedPermission)) {
                    neverAskAgainPermissions.add(grantedPermission);
                } else {
                    notHasGrantedPermissions.add(grantedPermission);
                }
            }
        }

        // Permissions that can't be requested now; in the early-exit branches they become
        // onResult's denied list.
        List<String> hintPermissions = new ArrayList<>();
        hintPermissions.addAll(deniedPermissions);
        hintPermissions.addAll(timeLimitPermissions);
        hintPermissions.addAll(neverAskAgainPermissions);

        List<String> emptyList = new ArrayList<>();

        // Example: with A granted and B never asked, hasGranted is [A] and notHasGranted is [B].
        // onHasGranted([A]) fires, no return is taken, and B is requested below. If nothing is
        // left to request and hintPermissions is empty, the method ends with no onResult.
        if (hasGrantedPermissions.size() > 0) {
            if (callback != null)
                callback.onHasGranted(hasGrantedPermissions);
            if (notHasGrantedPermissions.size() == 0) {
                if (callback != null && hintPermissions.size() > 0) {
                    callback.onResult(false, emptyList, hintPermissions, neverAskAgainPermissions);
                }
                return;
            }
        }

        if (timeLimitPermissions.size() > 0) {
            if (callback != null)
                callback.onTimeLimit(timeLimitPermissions);
            if (notHasGrantedPermissions.size() == 0) {
                if (callback != null)
                    callback.onResult(false, emptyList, hintPermissions, neverAskAgainPermissions);
                return;
            }
        }

        // Reached with nothing to request only when no time-limited permission is left, so the
        // permanently denied ones make the result final.
        if (neverAskAgainPermissions.size() > 0 && notHasGrantedPermissions.size() == 0) {
            if (callback != null)
                callback.onResult(false, emptyList, hintPermissions, neverAskAgainPermissions);
            return;
        }

        if (callback != null && notHasGrantedPermissions.size() > 0) {
            callback.onNotHasGranted(notHasGrantedPermissions);
        }

        // When PermissionX answers, each denied permission for which the activity no longer shows
        // a rationale is also listed as never-ask-again.
        PermissionX.init(activity)
                .permissions(notHasGrantedPermissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        List<String> newNeverAskAgainList = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            for (String permission : deniedList) {
                                boolean isNesAskAgain = !activity.shouldShowRequestPermissionRationale(permission);
                                if (isNesAskAgain) {
                                    newNeverAskAgainList.add(permission);
                                }
                            }
                        }
                        callback.onResult(allGranted, grantedList, deniedList, newNeverAskAgainList);
                    }
                });

        String tip = request.tip;
        AppLogger.logInfo(StringCipher.encrypt("") + tip);
        // The system request has already started, so an empty tip only skips the guide screen.
        if (TextUtils.isEmpty(tip)) {
            return;
        }

        if (PermissionHelper.shouldShowGuide(notHasGrantedPermissions)
                || PermissionHelper.shouldShowSettingsGuide(notHasGrantedPermissions)
                || PermissionHelper.shouldShowSpecialGuide(notHasGrantedPermissions)) {
            // Runs on the main thread 200 ms later and starts the parent PermissionGuideActivity
            // class with the tip under EXTRA_TIP.
            ThreadUtils2.postToMainDelayed(() -> {
                Intent intent = new Intent(activity, PermissionGuideActivity.class);
                intent.putExtra(EXTRA_TIP, tip);
                activity.startActivity(intent);
            }, 200);
        }
    }
}
