/*
 * Wraps the common loading layout. inflate builds the view tree without attaching it and adds it
 * to the parent only on request. bind then finds the required child by id and keeps both views.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obraren.business.R;

public final class BusinessCommonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commonLoadingView;

  private BusinessCommonLoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout commonLoadingView) {
    this.rootView = rootView;
    this.commonLoadingView = commonLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand. Passing attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.business_common_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block keeps id holding the lookup that failed, so the exception
    // names the missing view.
    missingId: {
      id = R.id.common_loading_view;
      FrameLayout commonLoadingView = rootView.findViewById(id);
      if (commonLoadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new BusinessCommonLoadingLayoutBinding((FrameLayout) rootView, commonLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
