/*
 * Handles a broadcast by reporting it to the analytics push helper, logging it, and passing it to
 * FreeVideoShowManager.handleProcessOBroadcast when an Intent is present.
 */
package com.obraren.business.module.freewifi.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.toolutil.log.Logger;

public class NewUserProcessOBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Logger.logFrom(this, StringCipher.encrypt(""));
        // A null Intent is logged and tracked only; the manager is not called.
        if (intent != null) {
            FreeVideoShowManager.getInstance().handleProcessOBroadcast();
        }
    }
}
