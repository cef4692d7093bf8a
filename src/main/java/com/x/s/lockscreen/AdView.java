/*
 * Contract for a releasable ad view that loads its ad image asynchronously, hands the Drawable to
 * AdLoadCallback, and can then be shown.
 */
package com.x.s.lockscreen;

import android.graphics.drawable.Drawable;

public interface AdView extends Releasable {
    @Override
    void release();
    void show();

    void loadAd(AdLoadCallback callback);

    interface AdLoadCallback {
        void onDrawableLoaded(Drawable drawable);
    }
}
