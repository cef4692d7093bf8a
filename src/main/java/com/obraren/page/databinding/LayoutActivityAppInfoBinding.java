/*
 * Holds typed references to layout_activity_app_info: a title bar and two LinearLayout groups. One
 * holds a password EditText with a confirm button. The other holds the app info list, device info,
 * copy, logcat tag check and a logcat SwitchCompat. inflate routes through bind, which looks up
 * all ten views by ID in a fixed order. bind returns a binding only when every view exists and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

public final class LayoutActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout loginLl;

  /**
   * The only EditText, so it is the one field here whose text the user can type.
   */
  @NonNull
  public final EditText pwdEd;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout appInfoLl;

  @NonNull
  public final TextView appInfoList;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView copyDevice;

  @NonNull
  public final TextView logcatTagCheck;

  /**
   * The only SwitchCompat, so it is the one checkable view in this binding.
   */
  @NonNull
  public final SwitchCompat logcatSwitch;

  private LayoutActivityAppInfoBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull LinearLayout loginLl, @NonNull EditText pwdEd, @NonNull TextView confirmBtn, @NonNull LinearLayout appInfoLl, @NonNull TextView appInfoList, @NonNull TextView deviceInfo, @NonNull TextView copyDevice, @NonNull TextView logcatTagCheck, @NonNull SwitchCompat logcatSwitch) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.loginLl = loginLl;
    this.pwdEd = pwdEd;
    this.confirmBtn = confirmBtn;
    this.appInfoLl = appInfoLl;
    this.appInfoList = appInfoList;
    this.deviceInfo = deviceInfo;
    this.copyDevice = copyDevice;
    this.logcatTagCheck = logcatTagCheck;
    this.logcatSwitch = logcatSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks with id still on that view, e.g. a missing
    // copy_device lets seven lookups succeed and breaks on the eighth.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.login_ll;
      LinearLayout loginLl = rootView.findViewById(id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.pwd_ed;
      EditText pwdEd = rootView.findViewById(id);
      if (pwdEd == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.app_info_ll;
      LinearLayout appInfoLl = rootView.findViewById(id);
      if (appInfoLl == null) {
        break missingId;
      }

      id = R.id.app_info_list;
      TextView appInfoList = rootView.findViewById(id);
      if (appInfoList == null) {
        break missingId;
      }

      id = R.id.device_info;
      TextView deviceInfo = rootView.findViewById(id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.copy_device;
      TextView copyDevice = rootView.findViewById(id);
      if (copyDevice == null) {
        break missingId;
      }

      id = R.id.logcat_tag_check;
      TextView logcatTagCheck = rootView.findViewById(id);
      if (logcatTagCheck == null) {
        break missingId;
      }

      id = R.id.logcat_switch;
      SwitchCompat logcatSwitch = rootView.findViewById(id);
      if (logcatSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new LayoutActivityAppInfoBinding((LinearLayout) rootView, baseTitleBar, loginLl, pwdEd, confirmBtn, appInfoLl, appInfoList, deviceInfo, copyDevice, logcatTagCheck, logcatSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the package:id/name form of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
