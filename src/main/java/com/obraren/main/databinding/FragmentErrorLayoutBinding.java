/*
 * View binding for fragment_error_layout, whose root is a ConstraintLayout with no child views
 * held; both inflate overloads end in bind.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.main.R;

public final class FragmentErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentErrorLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null view fails at once with a NullPointerException whose message comes from
      // StringCipher.
      throw new NullPointerException(StringCipher.create(""));
    }

    // The root must be a ConstraintLayout, otherwise the cast throws.
    return new FragmentErrorLayoutBinding((ConstraintLayout) rootView);
  }
}
