// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.base.views;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/** A tip shown when the user leaves a page with a reward still open. */
public class DayRewardExitTipDialog {
    private final Activity activity;

    public DayRewardExitTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(AdModuleExcitationBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null).show();
    }
}
