/*
 * Binds the ball_beat_progress_dialog_layout, a RelativeLayout root holding one
 * AVLoadingIndicatorView from the com.wang.avi library. inflate creates the tree and adds it to a
 * parent when asked, then bind finds the indicator by id or throws with the name of the resource
 * not found.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class BallBeatProgressDialogLayoutBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout because bind casts the given root to it, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avloadingIndicatorView;

  private BallBeatProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avloadingIndicatorView) {
    this.rootView = rootView;
    this.avloadingIndicatorView = avloadingIndicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so a failing bind still leaves the view attached to parent.
    View root = inflater.inflate(R.layout.ball_beat_progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. On failure the break leaves id at this value, so the message
      // names avloadingIndicatorView.
      id = R.id.avloadingIndicatorView;
      AVLoadingIndicatorView avloadingIndicatorView = rootView.findViewById(id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      return new BallBeatProgressDialogLayoutBinding((RelativeLayout) rootView,
          avloadingIndicatorView);
    }
    // Converts the id to its resource name and throws with a string from StringCipher in front of
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("") + missingId);
  }
}
