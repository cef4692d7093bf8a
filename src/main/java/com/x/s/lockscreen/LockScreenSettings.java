/*
 * Central settings contract. It combines loading, charge info and listener slots with lock screen
 * state: showing and enabled flags, the ad switch, display limits, config, current, pending and
 * backup containers, and the lock start time.
 */
package com.x.s.lockscreen;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

public interface LockScreenSettings extends Loadable, ChargeInfo, LockScreenListeners {

    void setShowing(boolean val);

    boolean isShowing();

    void setAdEnabled(boolean val);

    boolean isAdEnabled();

    boolean isTimeLimited();

    void setDisplayAllowed(boolean val);

    boolean isEnabled();
    int getLockTimes();
    LSContainer getContainer();

    void setEnable(boolean val);

    void setLSContainer(LSContainer container);

    void setConfig(LockScreenConfig config);
    void setPendingContainer(LSContainer container);

    LSContainer getBackupContainer();

    boolean isLockEnabled();
    LockScreenConfig getConfig();
    long getLockStartTime();
}
