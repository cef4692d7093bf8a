/*
 * Coordinates apps that embed this lock screen code through two broadcasts. On register it listens
 * for both actions and then announces its own package name. A receiver that sees an announcement
 * compares the sender with itself using L.comparePriority. A positive result closes this side
 * through CloseCallback. A negative result replies with a low-priority notice naming the
 * announcer, and the package named in that notice closes itself. Zero does nothing. unregister
 * removes the receiver and drops the callback.
 */
package com.x.s.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NoticeReceiver implements ReceiverRegistrar {

    private BroadcastReceiver receiver;
    private CloseCallback closeCallback;

    public NoticeReceiver(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * Action and extra names shared by every package that uses this exchange, so they must match
     * across all of them.
     */
    interface NoticeActions {
        String ACTION_SELF_START = "com.fafa.action_notice_self_start";
        String EXTRA_START_PKG = "extra_start_pkgname";

        String ACTION_LOW_PRIORITY_FINISH = "com.fafa.action_notice_low_priority_finish";
        String EXTRA_LOW_PRIORITY_PKG = "extra_low_priority_pkgname";
    }

    /**
     * Announces this package so other registered packages can compare priorities against it.
     */
    private void sendSelfStartNotice(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(NoticeActions.ACTION_SELF_START);
        intent.putExtra(NoticeActions.EXTRA_START_PKG, context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Tells the package named by pkgName to close. Only a receiver whose own package equals that
     * name reacts.
     */
    private void sendLowPriorityNotice(Context context, String pkgName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(NoticeActions.ACTION_LOW_PRIORITY_FINISH);
        intent.putExtra(NoticeActions.EXTRA_LOW_PRIORITY_PKG, pkgName);
        context.sendBroadcast(intent);
    }

    @Override
    public void register(Context context) {
        // With a null context nothing is registered, so unregister later finds no receiver to
        // remove.
        if (context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (NoticeActions.ACTION_SELF_START.equals(intent.getAction()) && intent.getExtras() != null) {
                    String pkgName = intent.getStringExtra(NoticeActions.EXTRA_START_PKG);
                    if (context == null) {
                        return;
                    }
                    // The announcer's name comes first, so a positive result closes this package
                    // and a negative one sends the close request back to the announcer.
                    int pkgPriority = L.comparePriority(pkgName, context.getPackageName());
                    if (pkgPriority > 0) {
                        if (closeCallback != null) {
                            closeCallback.close();
                        }
                    } else if (pkgPriority < 0) {
                        sendLowPriorityNotice(context, pkgName);
                    }
                } else if (NoticeActions.ACTION_LOW_PRIORITY_FINISH.equals(intent.getAction()) && intent.getExtras() != null) {
                    String pkgName = intent.getStringExtra(NoticeActions.EXTRA_LOW_PRIORITY_PKG);
                    // Only the package named in the notice closes; every other receiver ignores
                    // it.
                    if (context.getPackageName().equals(pkgName) && closeCallback != null) {
                        closeCallback.close();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(NoticeActions.ACTION_SELF_START);
        filter.addAction(NoticeActions.ACTION_LOW_PRIORITY_FINISH);
        // A filter priority is set only when L returns one for this package; null keeps the
        // default.
        Integer priority = L.getReceiverPriority(context.getPackageName());
        if (priority != null) {
            filter.setPriority(priority);
        }
        context.registerReceiver(receiver, filter);

        // The announcement goes out after registering, so a low-priority reply sent back can
        // already be received.
        sendSelfStartNotice(context);
    }

    @Override
    public void unregister(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // The callback is cleared even when the context is null, so no later close can reach the
        // caller.
        closeCallback = null;
    }
}
