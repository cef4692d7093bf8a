/*
 * Base click listener that drops repeated clicks. onClick calls onDelayClick only when the same
 * view was not accepted within the last second. Every click is reported to the Sensors Data
 * auto-track helper, whether it was dropped or not.
 */
package com.obraren.business.tab;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 说明：延时点击监听器
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long DELAY_MILLIS = 1_000L;

    /**
     * 最近一次点击的控件
     */
    private View lastClickView;
    /**
     * 最近一次点击的时间
     */
    private long lastClickTime;

    /**
     * 判断是否为同一个View的重复点击
     *
     * @param view 点击的view
     * @return true表示是重复点击, false表示不是重复点击
     */
    private boolean isRapidClick(View view) {
        // A click on a different view always passes and restarts the timer, so the one-second
        // window applies only to consecutive clicks on one view.
        if (lastClickView != view) {
            lastClickView = view;
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            long now = System.currentTimeMillis();
            long elapsedRealtime = now - lastClickTime;
            // Example: clicks on one view at 0 ms and 800 ms, so the second is dropped; a third at
            // 1200 ms passes, because the gap is measured from the last accepted click and a
            // dropped click does not move lastClickTime. A negative gap also passes.
            if (elapsedRealtime >= 0 && elapsedRealtime <= DELAY_MILLIS) {
                // 在判定重复点击时间内，属于重复点击
                return true;
            } else {
                lastClickTime = now;
                return false;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!isRapidClick(v)) {
            onDelayClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 延时点击回调
     *
     * @param v 点击的View
     */
    public abstract void onDelayClick(View v);
}
