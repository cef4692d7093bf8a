/*
 * Binds the main activity layout to typed fields: inflate builds the tree from
 * R.layout.main_layout_activity, adds it to a parent if asked, and passes the root to bind, which
 * finds each required child by id. The included loading view gets its own binding, and the three
 * ViewStub fields stay uninflated for callers to inflate later. If any id is absent, bind throws
 * instead of returning a partial object.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.business.databinding.BusinessCommonLoadingLayoutBinding;
import com.obraren.main.R;

public final class MainLayoutActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to FrameLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Built by BusinessCommonLoadingLayoutBinding.bind on the included view during bind.
   */
  @NonNull
  public final BusinessCommonLoadingLayoutBinding loading;

  @NonNull
  public final ViewStub shakeFlow;

  @NonNull
  public final ViewStub signalFlowView;

  @NonNull
  public final ViewStub viewStubError;

  private MainLayoutActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull BusinessCommonLoadingLayoutBinding loading, @NonNull ViewStub shakeFlow,
      @NonNull ViewStub signalFlowView, @NonNull ViewStub viewStubError) {
    this.rootView = rootView;
    this.container = container;
    this.loading = loading;
    this.shakeFlow = shakeFlow;
    this.signalFlowView = signalFlowView;
    this.viewStubError = viewStubError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_layout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a null result breaks out of this block with
    // id naming the first missing view, in the order container, loading, shake_flow,
    // signal_flow_view, view_stub_error.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      BusinessCommonLoadingLayoutBinding binding_loading = BusinessCommonLoadingLayoutBinding.bind(loading);

      id = R.id.shake_flow;
      ViewStub shakeFlow = rootView.findViewById(id);
      if (shakeFlow == null) {
        break missingId;
      }

      id = R.id.signal_flow_view;
      ViewStub signalFlowView = rootView.findViewById(id);
      if (signalFlowView == null) {
        break missingId;
      }

      id = R.id.view_stub_error;
      ViewStub viewStubError = rootView.findViewById(id);
      if (viewStubError == null) {
        break missingId;
      }

      return new MainLayoutActivityBinding((FrameLayout) rootView, container, binding_loading,
          shakeFlow, signalFlowView, viewStubError);
    }
    // The message is a StringCipher text followed by the full resource name, in the form
    // package:id/name.
    String missingId = StringCipher.encrypt("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
