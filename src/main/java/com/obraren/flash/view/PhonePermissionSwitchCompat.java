/*
 * Switch whose checked state depends on the phone permission: a tap-up while the permission is
 * neither granted nor denied starts a permission request instead of toggling, a later grant checks
 * the switch, and while the permission is denied any setChecked call only shows a toast.
 */
package com.obraren.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obraren.business.permission.PermissionHelper;

import java.util.List;

import unnamed.ToastUtils3;

public class PhonePermissionSwitchCompat extends SwitchCompat implements PermissionHelper.PermissionCallback {
    public PhonePermissionSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDenied(@NonNull List<String> deniedPermission, @NonNull List<String> doNotAskAgainPermission) {
        // Shows the same toast as a blocked setChecked.
        ToastUtils3.showShortToast(getContext(), "\u8bf7\u6253\u5f00\u624b\u673a\u6743\u9650\u4ee5\u4f7f\u7528\u6765\u7535\u95ea\u5149\u529f\u80fd");
    }

    @Override
    public void onHasGranted() {
    }

    @Override
    public void onTimeLimit(long mistiming, List<String> permissions) {


    }

    @Override
    public void onNotHasGranted(@NonNull List<String> notHasGrantedPermission) {

    }

    @Override
    public void onGranted(@NonNull List<String> grantedPermission) {
        // Calls the superclass directly, so the switch is checked without going through the denied
        // check in setChecked.
        super.setChecked(true);
    }

    @Override
        public void setChecked(boolean checked) {
        // A tap's toggle also comes through here, so while denied a tap leaves the state
        // unchanged.
        if (PermissionHelper.isPhonePermissionDenied()) {
            ToastUtils3.showShortToast(getContext(), "\u8bf7\u6253\u5f00\u624b\u673a\u6743\u9650\u4ee5\u4f7f\u7528\u6765\u7535\u95ea\u5149\u529f\u80fd");
            return;
        }
        super.setChecked(checked);
        }

    @Override
        public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            if (!PermissionHelper.hasPhonePermission() && !PermissionHelper.isPhonePermissionDenied()) {
                PermissionHelper.requestPermission(this, 1L, PermissionHelper.PermissionType.PHONE);
                // Consuming the up event keeps the switch from toggling before the permission
                // result arrives.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
