/*
 * View binding for layout_signal_flow_item, whose views are inflated straight into a caller-given
 * parent, and that parent then serves as the binding root; the one view held is the
 * LottieAnimationView signal_flow.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.app.StringCipher;
import com.obraren.main.R;

public final class LayoutSignalFlowItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView signalFlow;

  private LayoutSignalFlowItemBinding(@NonNull View rootView,
      @NonNull LottieAnimationView signalFlow) {
    this.rootView = rootView;
    this.signalFlow = signalFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only this two-argument inflate exists because parent is required: it becomes the root, and a
    // null one throws NullPointerException.
    if (parent == null) {
      throw new NullPointerException(StringCipher.create(""));
    }
    // With a non-null root, this overload attaches the inflated views to parent, so bind then
    // searches parent for signal_flow.
    inflater.inflate(R.layout.layout_signal_flow_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSignalFlowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signal_flow;
      LottieAnimationView signalFlow = (LottieAnimationView) rootView.findViewById(id);
      if (signalFlow == null) {
        break missingId;
      }

      return new LayoutSignalFlowItemBinding(rootView, signalFlow);
    }
    // A missing signal_flow throws with its resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.create("").concat(missingId));
  }
}
