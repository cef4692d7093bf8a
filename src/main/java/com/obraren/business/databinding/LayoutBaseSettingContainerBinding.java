/*
 * Wraps the settings container layout. inflate produces a detached FrameLayout and attaches it
 * only on request. bind requires the setting_rv RecyclerView inside it, returning both views or
 * throwing with the missing id.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obraren.business.R;

public final class LayoutBaseSettingContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView settingRv;

  private LayoutBaseSettingContainerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView settingRv) {
    this.rootView = rootView;
    this.settingRv = settingRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseSettingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseSettingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps one code path for both cases. A null
    // parent together with true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_base_setting_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseSettingContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block early reports exactly the view that
    // findViewById could not find.
    missingId: {
      id = R.id.setting_rv;
      RecyclerView settingRv = rootView.findViewById(id);
      if (settingRv == null) {
        break missingId;
      }

      // Expects a FrameLayout root; any other root type throws ClassCastException.
      return new LayoutBaseSettingContainerBinding((FrameLayout) rootView, settingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
