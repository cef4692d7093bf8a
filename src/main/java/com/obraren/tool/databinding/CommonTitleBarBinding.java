/*
 * Binds the views of the common_title_bar layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each child by id in a fixed order and creates the binding
 * only when every lookup succeeds. The root view itself must be a LinearLayout and serves as both
 * getRoot and rootTitleBar. If a lookup fails, bind throws a NullPointerException whose message
 * carries the resource name of the first missing id.
 */
package com.obraren.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.tool.R;

public final class CommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final LinearLayout rootTitleBar;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which checks every view before calling it.
   */
  private CommonTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View fakeStatusBar,
      @NonNull View indicator, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull LinearLayout rlBg, @NonNull LinearLayout rootTitleBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rlBg = rlBg;
    this.rootTitleBar = rootTitleBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind receives the layout's own
    // root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      LinearLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id exception.
      LinearLayout rootTitleBar = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonTitleBarBinding((LinearLayout) rootView, fakeStatusBar, indicator, ivBack,
          ivRight, rlBg, rootTitleBar, title);
    }
    // The message is the StringCipher.encrypt result followed by the full resource name in
    // package:type/name form, for example ending in id/title when the title view is absent.
    String missingId = StringCipher.encrypt("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
