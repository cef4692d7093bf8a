/*
 * UI callbacks: BatteryReceiver calls the two charge updates, alongside time, scrolling, resume
 * and destroy hooks.
 */
package com.x.s.lockscreen;

public interface LockScreenView {

    void setScrollEnable(boolean b);

    void updateChargeIcon();

    void updateChargeLevel();

    void updateTime();

    void resume();

    void destroy();
}
