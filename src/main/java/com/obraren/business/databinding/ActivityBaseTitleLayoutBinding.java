/*
 * Binds the activity_base_title_layout view tree to typed fields, so callers reach its title bar,
 * containers and main frame without repeated lookups. inflate creates the tree, attaches it if
 * asked, and hands it to bind. bind looks up each required view by id in a fixed order and fails
 * on the first one not found. The resulting object only holds the references and does not query
 * the views again.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.BaseCustomTitleBar;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityBaseTitleLayoutBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's root
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseFlMain;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout titleBarContainer;

  private ActivityBaseTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseFlMain, @NonNull BaseCustomTitleBar baseTitleBar,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout titleBarContainer) {
    this.rootView = rootView;
    this.baseFlMain = baseFlMain;
    this.baseTitleBar = baseTitleBar;
    this.mainContainer = mainContainer;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. When attaching is requested, addView does it right after
    // and before bind runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the error can name the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.base_fl_main;
      FrameLayout baseFlMain = rootView.findViewById(id);
      if (baseFlMain == null) {
        break missingId;
      }

      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      FrameLayout titleBarContainer = rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }

      return new ActivityBaseTitleLayoutBinding((ConstraintLayout) rootView, baseFlMain,
          baseTitleBar, mainContainer, titleBarContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("") + missingId);
  }
}
