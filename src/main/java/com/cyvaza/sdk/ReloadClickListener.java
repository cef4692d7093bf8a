/*
 * Retry button of the load-error dialog. It clears the error flag so the next finished page is
 * shown, then reloads, which also clears the bridge flag so the script is injected again.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReloadClickListener implements DialogInterface.OnClickListener {
    private final GameWebViewClient outer;

    ReloadClickListener(GameWebViewClient client) {
        super();
        outer = client;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        outer.errorShown = false;
        outer.controller.reloadWebView();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
