/*
 * View binding for layout_shake_flow: a FrameLayout root holding one LottieAnimationView,
 * shake_red_bag, which bind finds and keeps as a final field.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.app.StringCipher;
import com.obraren.main.R;

public final class LayoutShakeFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView shakeRedBag;

  private LayoutShakeFlowBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView shakeRedBag) {
    this.rootView = rootView;
    this.shakeRedBag = shakeRedBag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false so the root gets the parent's layout params; when
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shake_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the error path after the labeled block can report
      // which view was missing.
      id = R.id.shake_red_bag;
      LottieAnimationView shakeRedBag = (LottieAnimationView) rootView.findViewById(id);
      if (shakeRedBag == null) {
        break missingId;
      }

      return new LayoutShakeFlowBinding((FrameLayout) rootView, shakeRedBag);
    }
    // The missing id's resource name is appended to the StringCipher message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.create("").concat(missingId));
  }
}
