/*
 * Holds typed references to the views of the activity_ad_check_list layout, so callers need not
 * look them up by id. Both inflate overloads create the view tree from that layout and pass its
 * root to bind. bind resolves each view by id in a fixed order and fails on the first one that is
 * missing. The root is kept and returned by getRoot, which is how an activity hands the tree to
 * setContentView.
 */
package com.obraren.tool.tooldebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.tooldebug.R;

/**
 * Binding for activity_ad_check_list: every view below is required.
 */
public final class ActivityAdCheckListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvAdList;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivityAdCheckListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvAdList, @NonNull RadioGroup rgFilter, @NonNull Button btnRetry,
      @NonNull TextView tvStatus, @NonNull Button btnSearch, @NonNull EditText etSearch,
      @NonNull LinearLayout loadingView, @NonNull TextView tvProgress,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.back = back;
    this.rvAdList = rvAdList;
    this.rgFilter = rgFilter;
    this.btnRetry = btnRetry;
    this.tvStatus = tvStatus;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.loadingView = loadingView;
    this.tvProgress = tvProgress;
    this.progressBar = progressBar;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached to any container.
   */
  @NonNull
  public static ActivityAdCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterwards, so root stays the
    // inflated layout root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_ad_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in declaration order, and the labelled block sends every
   * failed lookup to the single error path below with id still holding the failing id. For
   * example, if rg_filter is absent, back and rv_ad_list are found first, id is left at
   * R.id.rg_filter, and the exception names that resource.
   */
  @NonNull
  public static ActivityAdCheckListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_ad_list;
      RecyclerView rvAdList = rootView.findViewById(id);
      if (rvAdList == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup rgFilter = rootView.findViewById(id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast relies on the layout root being a
      // LinearLayout.
      return new ActivityAdCheckListBinding((LinearLayout) rootView, back, rvAdList, rgFilter,
          btnRetry, tvStatus, btnSearch, etSearch, loadingView, tvProgress, progressBar,
          bannerContainer);
    }
    // Converts the numeric id into its full resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
