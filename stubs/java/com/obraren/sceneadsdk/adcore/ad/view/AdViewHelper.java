// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.view.View;

/** Click handling of an ad view. */
public class AdViewHelper {
    private final View view;

    public AdViewHelper(View view) {
        this.view = view;
    }

    public void setOnClick(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
