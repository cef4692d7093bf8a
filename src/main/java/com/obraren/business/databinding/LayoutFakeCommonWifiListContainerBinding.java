/*
 * Wraps a LinearLayout screen with a title, a refresh icon, a RecyclerView and a
 * WiFiInvalidStateView. inflate creates it detached and optionally adds it to a parent. bind looks
 * up the four children in a fixed order and stops at the first missing one.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obraren.business.R;
import com.obraren.business.fakepage.wifi.WiFiInvalidStateView;

public final class LayoutFakeCommonWifiListContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final ImageView icWifiRefresh;

  @NonNull
  public final RecyclerView fakeWifiListRecyclerview;

  @NonNull
  public final WiFiInvalidStateView noOpenWifiState;

  private LayoutFakeCommonWifiListContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView topTitle, @NonNull ImageView icWifiRefresh, @NonNull RecyclerView fakeWifiListRecyclerview, @NonNull WiFiInvalidStateView noOpenWifiState) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.icWifiRefresh = icWifiRefresh;
    this.fakeWifiListRecyclerview = fakeWifiListRecyclerview;
    this.noOpenWifiState = noOpenWifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFakeCommonWifiListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFakeCommonWifiListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. With attachToParent true, the root is added to the
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_fake_common_wifi_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFakeCommonWifiListContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null one jumps past the return. If several ids are
    // absent, only the earliest, starting from top_title, is named in the exception.
    missingId: {
      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.ic_wifi_refresh;
      ImageView icWifiRefresh = rootView.findViewById(id);
      if (icWifiRefresh == null) {
        break missingId;
      }

      id = R.id.fake_wifi_list_recyclerview;
      RecyclerView fakeWifiListRecyclerview = rootView.findViewById(id);
      if (fakeWifiListRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_open_wifi_state;
      // findViewById returns the custom view typed directly; a view with this id of another class
      // would fail on assignment with ClassCastException.
      WiFiInvalidStateView noOpenWifiState = rootView.findViewById(id);
      if (noOpenWifiState == null) {
        break missingId;
      }

      // All four children are known to be non-null here. The root must be a LinearLayout, or the
      // cast throws.
      return new LayoutFakeCommonWifiListContainerBinding((LinearLayout) rootView, topTitle, icWifiRefresh, fakeWifiListRecyclerview, noOpenWifiState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
