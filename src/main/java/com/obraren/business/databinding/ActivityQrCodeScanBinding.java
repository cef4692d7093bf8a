/*
 * Binds the activity_qr_code_scan layout, whose single required child is a DecoratedBarcodeView
 * from the journeyapps barcode scanner library. inflate builds the tree, attaches it when asked,
 * and calls bind. bind resolves that view or throws, naming its resource id.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityQrCodeScanBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor; the binding itself never starts or stops the scanner.
   */
  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  private ActivityQrCodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView decoratedBarcodeView) {
    this.rootView = rootView;
    this.decoratedBarcodeView = decoratedBarcodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; addView attaches afterwards, before bind runs, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, id still holds the decoratedBarcodeView id, which becomes the resource
    // name in the exception.
    missingId: {
      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView = rootView.findViewById(id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout's root element must be one.
      return new ActivityQrCodeScanBinding((ConstraintLayout) rootView, decoratedBarcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("") + missingId);
  }
}
