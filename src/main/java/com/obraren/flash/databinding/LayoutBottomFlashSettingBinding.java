/*
 * Holds typed references to the views of layout_bottom_flash_setting: three TextView and
 * FlashSeekbar pairs for flash times, duration and interval, plus preview and OK text buttons.
 * Every inflate path goes through bind, which finds all eight views by ID in a fixed order. It
 * returns a binding only when every view exists. The first missing view stops the search, and its
 * resource name goes into a NullPointerException. ActivityFlashSettingBinding calls bind on its
 * included copy of this layout.
 */
package com.obraren.flash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.flash.R;
import com.obraren.flash.view.FlashSeekbar;

public final class LayoutBottomFlashSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlashTimes;

  @NonNull
  public final FlashSeekbar sbFlashTimes;

  @NonNull
  public final TextView tvFlashDuration;

  @NonNull
  public final FlashSeekbar sbFlashDuration;

  @NonNull
  public final TextView tvFlashInterval;

  @NonNull
  public final FlashSeekbar sbFlashInterval;

  /**
   * btnPreview and btnOk are plain TextViews; this class attaches no click handling, so whoever
   * holds the binding must add it.
   */
  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnOk;

  private LayoutBottomFlashSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlashTimes, @NonNull FlashSeekbar sbFlashTimes, @NonNull TextView tvFlashDuration, @NonNull FlashSeekbar sbFlashDuration, @NonNull TextView tvFlashInterval, @NonNull FlashSeekbar sbFlashInterval, @NonNull TextView btnPreview, @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.tvFlashTimes = tvFlashTimes;
    this.sbFlashTimes = sbFlashTimes;
    this.tvFlashDuration = tvFlashDuration;
    this.sbFlashDuration = sbFlashDuration;
    this.tvFlashInterval = tvFlashInterval;
    this.sbFlashInterval = sbFlashInterval;
    this.btnPreview = btnPreview;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFlashSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFlashSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_flash_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFlashSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id still set to that view and skips the
    // constructor, e.g. a missing sb_flash_duration stops the search at the fourth lookup and is
    // the one reported.
    missingId: {
      id = R.id.tv_flash_times;
      TextView tvFlashTimes = rootView.findViewById(id);
      if (tvFlashTimes == null) {
        break missingId;
      }

      id = R.id.sb_flash_times;
      FlashSeekbar sbFlashTimes = rootView.findViewById(id);
      if (sbFlashTimes == null) {
        break missingId;
      }

      id = R.id.tv_flash_duration;
      TextView tvFlashDuration = rootView.findViewById(id);
      if (tvFlashDuration == null) {
        break missingId;
      }

      id = R.id.sb_flash_duration;
      FlashSeekbar sbFlashDuration = rootView.findViewById(id);
      if (sbFlashDuration == null) {
        break missingId;
      }

      id = R.id.tv_flash_interval;
      TextView tvFlashInterval = rootView.findViewById(id);
      if (tvFlashInterval == null) {
        break missingId;
      }

      id = R.id.sb_flash_interval;
      FlashSeekbar sbFlashInterval = rootView.findViewById(id);
      if (sbFlashInterval == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      TextView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LayoutBottomFlashSettingBinding((LinearLayout) rootView, tvFlashTimes, sbFlashTimes, tvFlashDuration, sbFlashDuration, tvFlashInterval, sbFlashInterval, btnPreview, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName gives the package:id/name form used in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
