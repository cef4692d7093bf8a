/*
 * Wraps the bottom settings layout, a FrameLayout holding one RecyclerView. inflate creates the
 * views detached and attaches them only when asked. bind resolves the list by id or throws naming
 * the missing id.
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

public final class LayoutBaseBottomSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView baseSettingRv;

  private LayoutBaseBottomSettingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView baseSettingRv) {
    this.rootView = rootView;
    this.baseSettingRv = baseSettingRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseBottomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseBottomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added afterwards if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_bottom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseBottomSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed findViewById leaves this labelled block early, with id still set, so the resource
    // name of the absent view goes into the message.
    missingId: {
      id = R.id.base_setting_rv;
      RecyclerView baseSettingRv = rootView.findViewById(id);
      if (baseSettingRv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type fails here with
      // ClassCastException.
      return new LayoutBaseBottomSettingBinding((FrameLayout) rootView, baseSettingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
