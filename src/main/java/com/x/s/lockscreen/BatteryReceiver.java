/*
 * Listens to system power broadcasts, copies battery state into the shared settings from
 * LockScreenManager, then asks the attached LockScreenView to refresh. register creates one
 * receiver for power connected, power disconnected and battery changed. unregister removes that
 * receiver and also drops the view reference. A later register call therefore registers again but
 * pushes updates to no view.
 */
package com.x.s.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BatteryReceiver implements ReceiverRegistrar {
    private BroadcastReceiver receiver;
    private LockScreenView listener;

    public BatteryReceiver(LockScreenView listener) {
        this.listener = listener;
    }

    @Override
    public void register(Context context) {
        // Guards against double registration: while a receiver exists, a second call does nothing.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // A switch on a null String throws NullPointerException, so an action-less intent
                // is dropped here.
                if (intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        // A full battery counts as charging, so a plugged-in device at 100% still
                        // reports charging.
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                || status == BatteryManager.BATTERY_STATUS_FULL;
                        LockScreenManager.getSettings().setCharging(isCharging);
                        // The raw level and scale extras are read directly, and a missing scale
                        // defaults to 100. For example, level 85 of scale 100 gives a ratio of
                        // 0.85.
                        int level = intent.getIntExtra("level", 0);
                        int total = intent.getIntExtra("scale", 100);
                        // The ratio is recomputed only when the level changes. The view is still
                        // refreshed on every battery-changed broadcast.
                        if (LockScreenManager.getSettings().getBatteryLevel() != level) {
                            LockScreenManager.getSettings().setBatteryLevel(level);
                            LockScreenManager.getSettings().setRatio((float) level / (float) total);
                        }
                        if (listener != null) {
                            listener.updateChargeLevel();
                        }
                        break;

                    // Connecting updates only the flag and leaves the view alone, unlike
                    // disconnecting, which also refreshes the charge icon.
                    case Intent.ACTION_POWER_CONNECTED:
                        LockScreenManager.getSettings().setCharging(true);
                        break;

                    case Intent.ACTION_POWER_DISCONNECTED:
                        LockScreenManager.getSettings().setCharging(false);
                        if (listener != null) {
                            listener.updateChargeIcon();
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }
}
