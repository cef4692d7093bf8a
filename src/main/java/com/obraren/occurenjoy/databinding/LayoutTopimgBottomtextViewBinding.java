/*
 * Binds the layout_topimg_bottomtext_view layout, an image above a text, to typed fields.
 * Inflation never attaches through the inflater; the root is added to the parent by hand only when
 * asked, then bind finds both child views by ID.
 */
package com.obraren.occurenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.textview.MediumTextView;
import com.obraren.occurenjoy.R;

public final class LayoutTopimgBottomtextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView functionImg;

  @NonNull
  public final MediumTextView functionTv;

  /**
   * Only bind calls this, once both lookups succeed, so neither field is ever null.
   */
  private LayoutTopimgBottomtextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView functionImg, @NonNull MediumTextView functionTv) {
    this.rootView = rootView;
    this.functionImg = functionImg;
    this.functionTv = functionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopimgBottomtextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopimgBottomtextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null or addView below throws.
    View root = inflater.inflate(R.layout.layout_topimg_bottomtext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopimgBottomtextViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the current lookup so a break leaves it naming the missing view; the root
    // must be a LinearLayout, or the cast in the return throws.
    missingId: {
      id = R.id.function_img;
      ImageView functionImg = rootView.findViewById(id);
      if (functionImg == null) {
        break missingId;
      }

      id = R.id.function_tv;
      MediumTextView functionTv = rootView.findViewById(id);
      if (functionTv == null) {
        break missingId;
      }

      return new LayoutTopimgBottomtextViewBinding((LinearLayout) rootView, functionImg,
          functionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
