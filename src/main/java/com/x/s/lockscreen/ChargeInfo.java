package com.x.s.lockscreen;

/**
 * Charge state: the raw battery level, the ratio and the level bucket derived from it, charging,
 * and a label.
 */
public interface ChargeInfo {

    void setRatio(float ratio);
    float getRatio();
    int getLevel();

    void setBatteryLevel(int batteryLevel);
    int getBatteryLevel();

    void setCharging(boolean charging);
    boolean isCharging();

    void setLabel(String label);
    String getLabel();
}
