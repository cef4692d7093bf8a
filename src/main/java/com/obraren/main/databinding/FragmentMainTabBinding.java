/*
 * View binding for fragment_main_tab: bind looks up the tab layout container, the bottom line,
 * MainTabLayout and ViewPager2 under a RelativeLayout root and holds them as final fields. If any
 * lookup returns null, it fails with that view's resource name.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obraren.app.StringCipher;
import com.obraren.main.R;
import com.obraren.main.view.MainTabLayout;

public final class FragmentMainTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTabLayoutParent;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final MainTabLayout mainTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTabLayoutParent, @NonNull View lineBottom,
      @NonNull MainTabLayout mainTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flTabLayoutParent = flTabLayoutParent;
    this.lineBottom = lineBottom;
    this.mainTabLayout = mainTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.flTabLayoutParent;
      FrameLayout flTabLayoutParent = (FrameLayout) rootView.findViewById(id);
      if (flTabLayoutParent == null) {
        // Lookups run in field order and stop at the first miss, e.g. if line_bottom is absent the
        // message names line_bottom even when later views are also absent.
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.mainTabLayout;
      MainTabLayout mainTabLayout = (MainTabLayout) rootView.findViewById(id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Each cast throws ClassCastException if the layout declares a different view type at that
      // id; the root must be a RelativeLayout.
      return new FragmentMainTabBinding((RelativeLayout) rootView, flTabLayoutParent, lineBottom,
          mainTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringCipher.create's result followed by the full resource name of the
    // missing id.
    throw new NullPointerException(StringCipher.create("").concat(missingId));
  }
}
