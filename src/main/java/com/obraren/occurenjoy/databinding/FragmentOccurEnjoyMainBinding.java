/*
 * Binds the fragment_occur_enjoy_main layout to typed fields so callers reach its views without
 * their own lookups. Either inflate overload inflates the layout without attaching, optionally
 * adds it to a parent, and passes the root to bind. bind looks up twelve views by ID in a fixed
 * order and builds the binding only if all are found; the first missing one ends the lookup with
 * an exception naming its resource.
 */
package com.obraren.occurenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obraren.business.fakepage.wifi.BaseWiFiListContainer;
import com.obraren.occurenjoy.R;
import com.obraren.occurenjoy.view.TopImageBottomTextView;

public final class FragmentOccurEnjoyMainBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's root must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TopImageBottomTextView disconnectWarn;

  @NonNull
  public final ConstraintLayout functionFl;

  @NonNull
  public final TopImageBottomTextView muse;

  @NonNull
  public final ConstraintLayout phoneFlash;

  @NonNull
  public final ImageView phoneFlashIcon;

  @NonNull
  public final TopImageBottomTextView test;

  @NonNull
  public final ImageView topState;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final BaseWiFiListContainer wifiContainer;

  @NonNull
  public final TextView wifiSsid;

  @NonNull
  public final FrameLayout wifiState;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null for
   * the binding's whole life.
   */
  private FragmentOccurEnjoyMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backButton, @NonNull TopImageBottomTextView disconnectWarn,
      @NonNull ConstraintLayout functionFl, @NonNull TopImageBottomTextView muse,
      @NonNull ConstraintLayout phoneFlash, @NonNull ImageView phoneFlashIcon,
      @NonNull TopImageBottomTextView test, @NonNull ImageView topState,
      @NonNull TextView topTitle, @NonNull BaseWiFiListContainer wifiContainer,
      @NonNull TextView wifiSsid, @NonNull FrameLayout wifiState) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.disconnectWarn = disconnectWarn;
    this.functionFl = functionFl;
    this.muse = muse;
    this.phoneFlash = phoneFlash;
    this.phoneFlashIcon = phoneFlashIcon;
    this.test = test;
    this.topState = topState;
    this.topTitle = topTitle;
    this.wifiContainer = wifiContainer;
    this.wifiSsid = wifiSsid;
    this.wifiState = wifiState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOccurEnjoyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOccurEnjoyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below, and attachToParent true with a
    // null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.fragment_occur_enjoy_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOccurEnjoyMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Labeled block: any null lookup breaks out of it, skipping the return and reaching the
    // exception below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.disconnect_warn;
      TopImageBottomTextView disconnectWarn = rootView.findViewById(id);
      if (disconnectWarn == null) {
        break missingId;
      }

      id = R.id.function_fl;
      ConstraintLayout functionFl = rootView.findViewById(id);
      if (functionFl == null) {
        break missingId;
      }

      id = R.id.muse;
      TopImageBottomTextView muse = rootView.findViewById(id);
      if (muse == null) {
        break missingId;
      }

      id = R.id.phone_flash;
      ConstraintLayout phoneFlash = rootView.findViewById(id);
      if (phoneFlash == null) {
        break missingId;
      }

      id = R.id.phone_flash_icon;
      ImageView phoneFlashIcon = rootView.findViewById(id);
      if (phoneFlashIcon == null) {
        break missingId;
      }

      id = R.id.test;
      TopImageBottomTextView test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.top_state;
      ImageView topState = rootView.findViewById(id);
      if (topState == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.wifi_container;
      BaseWiFiListContainer wifiContainer = rootView.findViewById(id);
      if (wifiContainer == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      TextView wifiSsid = rootView.findViewById(id);
      if (wifiSsid == null) {
        break missingId;
      }

      id = R.id.wifi_state;
      FrameLayout wifiState = rootView.findViewById(id);
      if (wifiState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new FragmentOccurEnjoyMainBinding((NestedScrollView) rootView, backButton,
          disconnectWarn, functionFl, muse, phoneFlash, phoneFlashIcon, test, topState, topTitle,
          wifiContainer, wifiSsid, wifiState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as one ending in id/top_title when that
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
