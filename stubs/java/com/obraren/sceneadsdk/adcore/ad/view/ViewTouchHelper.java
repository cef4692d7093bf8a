// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.view;

import android.view.View;

/** Click handling of a view (DebugView): setOnClickListener sets it, release clears it. */
public class ViewTouchHelper {
    private final View view;

    public ViewTouchHelper(View view) {
        this.view = view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void release() {
        view.setOnClickListener(null);
    }
}
