/*
 * Binds business_common_ad_tip, a FrameLayout holding an icon image and a tip text, so callers set
 * both through typed fields. inflate builds the tree and hands it to bind. bind checks iv_icon
 * before tv_tip and throws on the first one absent, naming it.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class BusinessCommonAdTipBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be an ImageView in the layout, or the assignment from findViewById throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTip;

  private BusinessCommonAdTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonAdTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonAdTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below attaches only when asked, and it runs
    // before bind.
    View root = inflater.inflate(R.layout.business_common_ad_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonAdTipBinding bind(@NonNull View rootView) {
    // If iv_icon is absent, tv_tip is never looked up, so the error reports only the first view
    // not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be that type.
      return new BusinessCommonAdTipBinding((FrameLayout) rootView, ivIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("") + missingId);
  }
}
