/*
 * Register and unregister pair implemented by BatteryReceiver and NoticeReceiver to attach and
 * detach broadcast receivers on a Context.
 */
package com.x.s.lockscreen;

import android.content.Context;

public interface ReceiverRegistrar {
    void register(Context context);
    void unregister(Context context);
}
