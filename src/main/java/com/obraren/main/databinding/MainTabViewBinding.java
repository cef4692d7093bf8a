/*
 * Binds the tab item layout R.layout.main_tab_view to four child views: a background image, a
 * GIF-capable icon, a name label and a red-point image. inflate produces the tree and hands the
 * root to bind, which resolves each child by id in order and throws with the resource name of the
 * first one not found.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.main.R;

import pl.droidsonroids.gif.GifImageView;

public final class MainTabViewBinding implements ViewBinding {
  /**
   * Root of the tab layout; bind casts the given view to RelativeLayout only after all four
   * children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabBg;

  /**
   * GifImageView from android-gif-drawable, so the icon can show animated GIF drawables as well as
   * static ones.
   */
  @NonNull
  public final GifImageView tabIcon;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final ImageView tabRedpoint;

  private MainTabViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabBg,
      @NonNull GifImageView tabIcon, @NonNull TextView tabName, @NonNull ImageView tabRedpoint) {
    this.rootView = rootView;
    this.ivTabBg = ivTabBg;
    this.tabIcon = tabIcon;
    this.tabName = tabName;
    this.tabRedpoint = tabRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.main_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call, leaving id set to the id that failed, checked
    // in the order iv_tab_bg, tab_icon, tab_name, tab_redpoint.
    missingId: {
      id = R.id.iv_tab_bg;
      ImageView ivTabBg = rootView.findViewById(id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      GifImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.tab_redpoint;
      ImageView tabRedpoint = rootView.findViewById(id);
      if (tabRedpoint == null) {
        break missingId;
      }

      return new MainTabViewBinding((RelativeLayout) rootView, ivTabBg, tabIcon, tabName,
          tabRedpoint);
    }
    String missingId = StringCipher.encrypt("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
