/*
 * Binds the activity_new_user_process_o layout, giving typed access to its close button, title,
 * content and SSID text, link button and two container views. inflate builds the view tree,
 * attaches it when asked, and passes it to bind. bind resolves seven views by id in declaration
 * order and throws on the first one absent, naming its resource. Fields are final and set once in
 * the private constructor, so a binding always reflects the tree it was made from.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.textview.AutoWrapTextView;
import com.tools.base.view.textview.DrawableTextCenterTextView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityNewUserProcessOBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFreeWifiBtn;

  @NonNull
  public final TextView freeLinkTitle;

  /**
   * The generic findViewById takes its type from the declared local, so a layout tag of a
   * different class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final AutoWrapTextView freeWifiContentTv;

  @NonNull
  public final DrawableTextCenterTextView freeWifiLinkBtn;

  @NonNull
  public final RelativeLayout mainLinkRl;

  @NonNull
  public final LinearLayout wifiConnectingView;

  @NonNull
  public final TextView wifiSsid;

  private ActivityNewUserProcessOBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFreeWifiBtn, @NonNull TextView freeLinkTitle,
      @NonNull AutoWrapTextView freeWifiContentTv,
      @NonNull DrawableTextCenterTextView freeWifiLinkBtn, @NonNull RelativeLayout mainLinkRl,
      @NonNull LinearLayout wifiConnectingView, @NonNull TextView wifiSsid) {
    this.rootView = rootView;
    this.closeFreeWifiBtn = closeFreeWifiBtn;
    this.freeLinkTitle = freeLinkTitle;
    this.freeWifiContentTv = freeWifiContentTv;
    this.freeWifiLinkBtn = freeWifiLinkBtn;
    this.mainLinkRl = mainLinkRl;
    this.wifiConnectingView = wifiConnectingView;
    this.wifiSsid = wifiSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserProcessOBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserProcessOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with false still lets the inflater build the right layout params for the
    // root. addView runs before bind, so if bind throws, the view stays attached.
    View root = inflater.inflate(R.layout.activity_new_user_process_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserProcessOBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported in the exception.
    int id;
    // Each lookup sets id first, so a null result breaks with id naming the failed view. For
    // example, if wifi_ssid is absent after six successful lookups, the message names wifi_ssid.
    missingId: {
      id = R.id.close_free_wifi_btn;
      ImageView closeFreeWifiBtn = rootView.findViewById(id);
      if (closeFreeWifiBtn == null) {
        break missingId;
      }

      id = R.id.free_link_title;
      TextView freeLinkTitle = rootView.findViewById(id);
      if (freeLinkTitle == null) {
        break missingId;
      }

      id = R.id.free_wifi_content_tv;
      AutoWrapTextView freeWifiContentTv = rootView.findViewById(id);
      if (freeWifiContentTv == null) {
        break missingId;
      }

      id = R.id.free_wifi_link_btn;
      DrawableTextCenterTextView freeWifiLinkBtn = rootView.findViewById(id);
      if (freeWifiLinkBtn == null) {
        break missingId;
      }

      id = R.id.main_link_rl;
      RelativeLayout mainLinkRl = rootView.findViewById(id);
      if (mainLinkRl == null) {
        break missingId;
      }

      id = R.id.wifi_connecting_view;
      LinearLayout wifiConnectingView = rootView.findViewById(id);
      if (wifiConnectingView == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      TextView wifiSsid = rootView.findViewById(id);
      if (wifiSsid == null) {
        break missingId;
      }

      return new ActivityNewUserProcessOBinding((ConstraintLayout) rootView, closeFreeWifiBtn,
          freeLinkTitle, freeWifiContentTv, freeWifiLinkBtn, mainLinkRl, wifiConnectingView,
          wifiSsid);
    }
    // The message is a string from StringCipher followed by the resource name. The
    // NullPointerException propagates to whoever inflated or bound the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("") + missingId);
  }
}
