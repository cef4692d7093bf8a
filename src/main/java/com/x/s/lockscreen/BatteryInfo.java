/*
 * Holder contract for battery state: level, charging flag, label and low-power flag, each exposed
 * as a setter and getter pair.
 */
package com.x.s.lockscreen;

public interface BatteryInfo {

    void setBatteryLevel(int level);
    int getBatteryLevel();

    void setCharging(boolean b);
    boolean isCharging();

    void setLabel(String label);
    String getLabel();

    void setLowPower(boolean b);
    boolean isLowPower();
}
