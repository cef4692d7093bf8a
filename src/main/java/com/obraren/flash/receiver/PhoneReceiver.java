/*
 * Listens for phone-state broadcasts: register adds a receiver for PHONE_STATE, and each broadcast
 * is routed by its state extra, so a ringing call goes to FlashLampAdController.showIfEnabled with
 * the source "call" and any other state calls its stop.
 */
package com.obraren.flash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.utils.AppLogger;

import unnamed.FlashLampAdController;

/**
 * 电话状态监听
 */
public class PhoneReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        //接电话广播
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.setPriority(999);
        context.registerReceiver(new PhoneReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
		// The analytics helper gets the broadcast before any handling here.
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        AppLogger.log("PhoneReceiver", "state=" + state);
        // A missing or empty state is ignored; RINGING is matched case-insensitively, and every
        // other value, such as OFFHOOK or IDLE, goes to onCallIdle.
        if (!TextUtils.isEmpty(state)) {
            if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                onCallRinging();
            } else {
                onCallIdle();
            }
        }
    }

    private void onCallRinging() {
        FlashLampAdController.showIfEnabled("call");
    }

    private void onCallIdle() {
        FlashLampAdController.stop();
    }

}
