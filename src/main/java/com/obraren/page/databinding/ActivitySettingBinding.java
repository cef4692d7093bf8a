/*
 * Holds typed references to activity_setting: a title bar and a BaseSettingContainer. Both inflate
 * overloads finish in bind. bind finds the two views by ID and constructs the binding, or throws a
 * NullPointerException with the resource name of the first view not found.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.business.module.setting.view.BaseSettingContainer;
import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar settingTitleBar;

  @NonNull
  public final BaseSettingContainer mainSetting;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar settingTitleBar, @NonNull BaseSettingContainer mainSetting) {
    this.rootView = rootView;
    this.settingTitleBar = settingTitleBar;
    this.mainSetting = mainSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, e.g. a missing main_setting breaks here after the title bar
    // was found and is the ID reported.
    missingId: {
      id = R.id.setting_title_bar;
      BaseCustomTitleBar settingTitleBar = rootView.findViewById(id);
      if (settingTitleBar == null) {
        break missingId;
      }

      id = R.id.main_setting;
      BaseSettingContainer mainSetting = rootView.findViewById(id);
      if (mainSetting == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, settingTitleBar, mainSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
