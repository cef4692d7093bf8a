package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obraren.page.R;

public final class LayoutSpeedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSpeeding;

  @NonNull
  public final RecyclerView speedUpRv;

  private LayoutSpeedingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSpeeding, @NonNull RecyclerView speedUpRv) {
    this.rootView = rootView;
    this.layoutSpeeding = layoutSpeeding;
    this.speedUpRv = speedUpRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_speeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_speeding;
      LinearLayout layoutSpeeding = rootView.findViewById(id);
      if (layoutSpeeding == null) {
        break missingId;
      }

      id = R.id.speed_up_rv;
      RecyclerView speedUpRv = rootView.findViewById(id);
      if (speedUpRv == null) {
        break missingId;
      }

      return new LayoutSpeedingBinding((LinearLayout) rootView, layoutSpeeding, speedUpRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
