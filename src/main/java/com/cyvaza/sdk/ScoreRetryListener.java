/*
 * Retry button of the score-error dialog. It submits the same request again through the
 * configuration captured by the first submit, with the same callback, so a repeated error shows
 * the dialog again.
 */
package com.cyvaza.sdk;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScoreRetryListener implements DialogInterface.OnClickListener {
    private final ScoreSubmitCallback outer;

    ScoreRetryListener(ScoreSubmitCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // The holder is already filled, since this dialog only appears from the callback of a
        // submit made after the holder was set.
        outer.sessionHolder.get().getPlatform().submitScore(outer.controller.gameId, outer.request,
                outer.selfCallback);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

}
