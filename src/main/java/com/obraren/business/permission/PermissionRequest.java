/*
 * Builder for a permission request. Its setters store the permissions, time limit, tip and
 * callback and return this for chaining. start checks the request and then hands it to
 * PermissionGuideOverrideActivity.processRequest on the UI thread.
 */
package com.obraren.business.permission;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.AppLogger;

public class PermissionRequest {

    private static final String TAG = "";
 
    protected String[] permissions;
    
    /**
     * Zero, the default, turns off the time-limit checks in processRequest.
     */
    protected long timeLimit;

    protected String tip;

    protected RequestCallback callback;

    private void dispatch(FragmentActivity activity) {
        PermissionGuideOverrideActivity.processRequest(activity, this);
    }

    public PermissionRequest setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
        return this;
    }

    public PermissionRequest setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }
    
    public PermissionRequest setPermissions(String... permission) {
        this.permissions = permission;
        return this;
    }

    public PermissionRequest setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public void start(FragmentActivity activity) {
        // A null or empty permission array, or a null activity, only logs an error and the
        // callback is never called.
        if (permissions == null || permissions.length <= 0) {
            AppLogger.logError(TAG, StringCipher.encrypt(""));
            return;
        }

        if (activity == null) {
            AppLogger.logError(TAG, StringCipher.encrypt(""));
            return;
        }

        AppLogger.logDebug(StringCipher.encrypt("") + Thread.currentThread().getName());
        ThreadUtils.runOnUiThread(() -> dispatch(activity));
    }

}
