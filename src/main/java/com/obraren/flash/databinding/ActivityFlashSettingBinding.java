/*
 * Holds typed references to the views of the activity_flash_setting layout: a title bar, a
 * PhonePermissionSwitchCompat and a nested LayoutBottomFlashSettingBinding for the bottom panel.
 * Both inflate overloads end in bind. bind looks up each view by ID and builds the binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.obraren.flash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.flash.R;
import com.obraren.flash.view.PhonePermissionSwitchCompat;
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivityFlashSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final PhonePermissionSwitchCompat switchBtn;

  /**
   * Binding for the included bottom layout, so its inner views are reached through this object
   * rather than looked up again.
   */
  @NonNull
  public final LayoutBottomFlashSettingBinding layoutBottomFlashSetting;

  private ActivityFlashSettingBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull PhonePermissionSwitchCompat switchBtn, @NonNull LayoutBottomFlashSettingBinding layoutBottomFlashSetting) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.switchBtn = switchBtn;
    this.layoutBottomFlashSetting = layoutBottomFlashSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves the add step to attachToParent; passing true needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_flash_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed, e.g. a
    // missing switch_btn gives a message ending in id/switch_btn.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      PhonePermissionSwitchCompat switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.layout_bottom_flash_setting;
      View layoutBottomFlashSetting = rootView.findViewById(id);
      if (layoutBottomFlashSetting == null) {
        break missingId;
      }
      // The nested bind checks its own inner views, so a missing inner view throws from there with
      // that view's ID instead of this layout's.
      LayoutBottomFlashSettingBinding binding_layoutBottomFlashSetting = LayoutBottomFlashSettingBinding.bind(layoutBottomFlashSetting);

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityFlashSettingBinding((LinearLayout) rootView, baseTitleBar, switchBtn, binding_layoutBottomFlashSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
