/*
 * View binding for layout_signal_flow, whose root view is itself a SignalFlow; there are no child
 * fields, so bind only checks and casts the root.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.main.R;
import com.obraren.main.view.SignalFlow;

public final class LayoutSignalFlowBinding implements ViewBinding {
  @NonNull
  private final SignalFlow rootView;

  private LayoutSignalFlowBinding(@NonNull SignalFlow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SignalFlow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignalFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; attachToParent true then adds
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_signal_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignalFlowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException with a StringCipher message.
      throw new NullPointerException(StringCipher.create(""));
    }

    // The root must be a SignalFlow, or the cast throws ClassCastException.
    return new LayoutSignalFlowBinding((SignalFlow) rootView);
  }
}
