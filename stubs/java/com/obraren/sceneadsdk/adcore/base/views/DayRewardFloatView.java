// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/** A small float view that shows a day's reward. */
public class DayRewardFloatView extends TextView {
    private boolean draggable;

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void bind(AdModuleExcitationBean bean) {
        setVisibility(bean != null ? VISIBLE : GONE);
    }
}
