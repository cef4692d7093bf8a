/*
 * Holds typed references to fragment_speed_up: a title bar, an initial-state LinearLayout with a
 * start TextView, a nested LayoutSpeedingBinding and a WifiBoostResultView, under a FrameLayout
 * root. inflate feeds bind, which checks the views in order and binds the included layout along
 * the way. The first missing view stops the process with a NullPointerException naming it.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.page.R;
import com.obraren.page.speedup.WifiBoostResultView;
import com.tools.base.view.BaseCustomTitleBar;

public final class FragmentSpeedUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout speedUpFragmentInitState;

  @NonNull
  public final TextView startSpeed;

  /**
   * Binding for the included layout_speeding, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutSpeedingBinding layoutSpeeding;

  @NonNull
  public final WifiBoostResultView resultView;

  private FragmentSpeedUpBinding(@NonNull FrameLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull LinearLayout speedUpFragmentInitState, @NonNull TextView startSpeed, @NonNull LayoutSpeedingBinding layoutSpeeding, @NonNull WifiBoostResultView resultView) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.speedUpFragmentInitState = speedUpFragmentInitState;
    this.startSpeed = startSpeed;
    this.layoutSpeeding = layoutSpeeding;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedUpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the view that failed, e.g. a missing
    // start_speed stops at the third lookup.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.speed_up_fragment_init_state;
      LinearLayout speedUpFragmentInitState = rootView.findViewById(id);
      if (speedUpFragmentInitState == null) {
        break missingId;
      }

      id = R.id.start_speed;
      TextView startSpeed = rootView.findViewById(id);
      if (startSpeed == null) {
        break missingId;
      }

      id = R.id.layout_speeding;
      // Fetched as a plain View and then wrapped by LayoutSpeedingBinding.bind, which checks its
      // inner views itself.
      View layoutSpeeding = rootView.findViewById(id);
      if (layoutSpeeding == null) {
        break missingId;
      }
      LayoutSpeedingBinding binding_layoutSpeeding = LayoutSpeedingBinding.bind(layoutSpeeding);

      // result_view is checked only after the nested bind succeeds, so a missing inner view of
      // layout_speeding is reported before a missing result_view.
      id = R.id.result_view;
      WifiBoostResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws ClassCastException.
      return new FragmentSpeedUpBinding((FrameLayout) rootView, baseTitleBar, speedUpFragmentInitState, startSpeed, binding_layoutSpeeding, resultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
