/*
 * Wraps a PermissionHelper.GuideCallback and passes each guide event on to it when it is non-null,
 * adding user feedback around some events. onGranted and onHasGranted show a short toast when
 * DeviceParams.isLocationProviderEnabled() returns false, onDenied toasts only for a non-empty
 * denied list, and onTimeLimit logs the limit and always toasts. These side effects run before
 * forwarding, except in onConfirm, which forwards first and logs afterwards.
 */
package com.obraren.business.permission;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.AppLogger;

import java.util.List;
import java.util.Locale;

import unnamed.AppContextProvider;
import unnamed.DeviceParams;
import unnamed.ToastUtils3;

public class ForwardingCallback implements PermissionHelper.GuideCallback {

    /**
     * May be null; each method checks it, so a wrapper around null still shows its toasts and
     * logs.
     */
    private final PermissionHelper.GuideCallback delegate;

    public ForwardingCallback(PermissionHelper.GuideCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onConfirm() {
        if (delegate != null) {
            delegate.onConfirm();
        }
        AppLogger.logDebug(StringCipher.encrypt(""));
    }

    @Override
    public void onGranted(@NonNull List<String> grantedPermissions) {
        if (!DeviceParams.isLocationProviderEnabled()) {
            ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
        }

        if (delegate != null) {
            delegate.onGranted(grantedPermissions);
        }
    }

    @Override
    public void onDenied(@NonNull List<String> deniedPermissions, @NonNull List<String> neverAskPermissions) {
        if (!deniedPermissions.isEmpty()) {
            ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
        }

        if (delegate != null) {
            delegate.onDenied(deniedPermissions, neverAskPermissions);
        }
    }

    @Override
    public void onHasGranted() {
        if (!DeviceParams.isLocationProviderEnabled()) {
            ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
        }

        // Read through the GrantStateCallback type, which GuideCallback must extend for this
        // assignment to compile; the local shadows the field.
        PermissionHelper.GrantStateCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onHasGranted();
        }
    }

    @Override
    public void onNotHasGranted(@NonNull List<String> denied) {
        PermissionHelper.GrantStateCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onNotHasGranted(denied);
        }
    }

    @Override
    public void onTimeLimit(long l, List<String> list) {
        // Locale.CHINA fixes how the number l is formatted, whatever the device locale is.
        AppLogger.logDebug(String.format(Locale.CHINA, StringCipher.encrypt(""), l));
        ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));

        PermissionHelper.GrantStateCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onTimeLimit(l, list);
        }
    }
}
