/*
 * Handles a broadcast by reporting it to the analytics push helper, logging it, and cancelling the
 * notification with id 8 through the system NotificationManager.
 */
package com.obraren.business.module.freewifi.widget;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.Logger;

public class FreeWiFiProcessPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the analytics SDK record the broadcast before the receiver does its own work.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Logger.logFrom(this, StringCipher.encrypt(""));
        // 取消id为8的通知
        ((NotificationManager) (context.getSystemService(StringCipher.encrypt("")))).cancel(8);
    }
}
