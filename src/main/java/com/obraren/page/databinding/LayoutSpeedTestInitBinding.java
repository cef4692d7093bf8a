/*
 * Holds typed references to layout_speed_test_init under a FrameLayout root. These are a
 * SpeedMeterView, a scale RelativeLayout, a result background image, a current-speed group with
 * its text and tip, three SpeedInfoItemViews, a start TextView and a FrameLayout container.
 * inflate passes the new tree to bind, which checks all eleven IDs in order. bind builds the
 * binding only when all are present and otherwise throws with the first missing name.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.page.R;
import com.obraren.page.speedtest.SpeedInfoItemView;
import com.obraren.page.speedtest.SpeedMeterView;

public final class LayoutSpeedTestInitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpeedMeterView viewSpeedMeter;

  @NonNull
  public final RelativeLayout rlSpeedScale;

  @NonNull
  public final ImageView speedTestResultBg;

  @NonNull
  public final LinearLayout llCurSpeedInfo;

  @NonNull
  public final TextView tvCurSpeed;

  @NonNull
  public final TextView tvResultTip;

  /**
   * networkDelay, downloadSpeed and uploadSpeed share the SpeedInfoItemView type and are told
   * apart only by their IDs.
   */
  @NonNull
  public final SpeedInfoItemView networkDelay;

  @NonNull
  public final SpeedInfoItemView downloadSpeed;

  @NonNull
  public final SpeedInfoItemView uploadSpeed;

  @NonNull
  public final TextView tvStartSpeed;

  /**
   * A FrameLayout container; this class only looks it up and adds nothing to it.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  private LayoutSpeedTestInitBinding(@NonNull FrameLayout rootView, @NonNull SpeedMeterView viewSpeedMeter, @NonNull RelativeLayout rlSpeedScale, @NonNull ImageView speedTestResultBg, @NonNull LinearLayout llCurSpeedInfo, @NonNull TextView tvCurSpeed, @NonNull TextView tvResultTip, @NonNull SpeedInfoItemView networkDelay, @NonNull SpeedInfoItemView downloadSpeed, @NonNull SpeedInfoItemView uploadSpeed, @NonNull TextView tvStartSpeed, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.viewSpeedMeter = viewSpeedMeter;
    this.rlSpeedScale = rlSpeedScale;
    this.speedTestResultBg = speedTestResultBg;
    this.llCurSpeedInfo = llCurSpeedInfo;
    this.tvCurSpeed = tvCurSpeed;
    this.tvResultTip = tvResultTip;
    this.networkDelay = networkDelay;
    this.downloadSpeed = downloadSpeed;
    this.uploadSpeed = uploadSpeed;
    this.tvStartSpeed = tvStartSpeed;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true; that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_speed_test_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedTestInitBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so a break reports the view that failed, e.g. a missing
    // network_delay is the seventh lookup and ends the search there.
    missingId: {
      id = R.id.view_speed_meter;
      SpeedMeterView viewSpeedMeter = rootView.findViewById(id);
      if (viewSpeedMeter == null) {
        break missingId;
      }

      id = R.id.rl_speed_scale;
      RelativeLayout rlSpeedScale = rootView.findViewById(id);
      if (rlSpeedScale == null) {
        break missingId;
      }

      id = R.id.speed_test_result_bg;
      ImageView speedTestResultBg = rootView.findViewById(id);
      if (speedTestResultBg == null) {
        break missingId;
      }

      id = R.id.ll_cur_speed_info;
      LinearLayout llCurSpeedInfo = rootView.findViewById(id);
      if (llCurSpeedInfo == null) {
        break missingId;
      }

      id = R.id.tv_cur_speed;
      TextView tvCurSpeed = rootView.findViewById(id);
      if (tvCurSpeed == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = rootView.findViewById(id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.network_delay;
      SpeedInfoItemView networkDelay = rootView.findViewById(id);
      if (networkDelay == null) {
        break missingId;
      }

      id = R.id.download_speed;
      SpeedInfoItemView downloadSpeed = rootView.findViewById(id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      SpeedInfoItemView uploadSpeed = rootView.findViewById(id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_speed;
      TextView tvStartSpeed = rootView.findViewById(id);
      if (tvStartSpeed == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException.
      return new LayoutSpeedTestInitBinding((FrameLayout) rootView, viewSpeedMeter, rlSpeedScale, speedTestResultBg, llCurSpeedInfo, tvCurSpeed, tvResultTip, networkDelay, downloadSpeed, uploadSpeed, tvStartSpeed, flAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; getResourceName turns the stored id into the package:id/name form
    // used in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
