/*
 * Holds a typed reference to the single SpeedTestInitView in fragment_speed_test, whose root is a
 * FrameLayout. inflate builds the view tree, and bind checks that speed_test_init_view exists,
 * throwing with its resource name if it does not.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.page.R;
import com.obraren.page.speedtest.speedinit.SpeedTestInitView;

public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpeedTestInitView speedTestInitView;

  private FragmentSpeedTestBinding(@NonNull FrameLayout rootView, @NonNull SpeedTestInitView speedTestInitView) {
    this.rootView = rootView;
    this.speedTestInitView = speedTestInitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_test_init_view;
      SpeedTestInitView speedTestInitView = rootView.findViewById(id);
      if (speedTestInitView == null) {
        // With only one lookup, a break here always reports speed_test_init_view.
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws ClassCastException.
      return new FragmentSpeedTestBinding((FrameLayout) rootView, speedTestInitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
