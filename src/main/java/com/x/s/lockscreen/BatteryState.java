package com.x.s.lockscreen;

/**
 * In-memory ChargeInfo implementation holding the charging flag, raw battery level, label and
 * charge ratio. Setting the ratio also buckets it into a coarse level.
 */
final class BatteryState implements ChargeInfo {

    private boolean charging = false;
    /**
     * Bucket derived by setRatio, kept apart from batteryLevel, which stores the raw value passed
     * in.
     */
    private int level;
    private float ratio = 0;
    private int batteryLevel = 0;
    private String label;

    /**
     * Buckets the ratio: below 0.8 gives 0, from 0.8 up to just under 1 gives 1, and 1 or more
     * gives 2. For example, 0.85 yields level 1.
     */
    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        if (ratio < 0.8f) {
            level = 0;
        } else if (ratio < 1) {
            level = 1;
        } else {
            level = 2;
        }
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public boolean isCharging() {
        return charging;
    }

    @Override
    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    @Override
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }
}
