/*
 * Handles the cancel button of the load-error dialog: it finishes the game activity, then reports
 * the dialog click to the analytics helper.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExitClickListener implements DialogInterface.OnClickListener {
    /**
     * Held only to reach the controller's activity through the web client.
     */
    private final GameWebViewClient outer;

    ExitClickListener(GameWebViewClient client) {
        super();
        outer = client;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        outer.controller.activity.finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
