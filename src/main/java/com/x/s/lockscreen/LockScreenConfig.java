/*
 * Immutable lock screen settings parsed from a JSON object, where each missing key falls back to a
 * LockScreenConstants default. Instances come only from parse, because the constructor is private.
 * Durations are stored in seconds and converted to milliseconds by the getters, and rawJson keeps
 * the source text.
 */
package com.x.s.lockscreen;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class LockScreenConfig {

    private boolean openLockScreen;
    private String platform;
    private int maxDisplayTimesDaily;
    private int lockScreenProtectSeconds;
    private int displayIntervalSeconds;
    private String adPosId;
    private String rawJson;

    private LockScreenConfig() {

    }

    public static LockScreenConfig parse(JSONObject object) {
        LockScreenConfig config = new LockScreenConfig();
        config.openLockScreen = object.optBoolean("openLockScreen", LockScreenConstants.DEFAULT_OPEN_LOCK);
        // The JSON key lockScreenProtect holds seconds. The default of 180000 ms becomes 180 s
        // here, and getLockScreenProtectMillis turns it back into 180000.
        config.lockScreenProtectSeconds = object.optInt("lockScreenProtect", LockScreenConstants.DEFAULT_LOCK_PROTECT_MS / 1000);
        config.displayIntervalSeconds = object.optInt("displayIntervalSeconds", LockScreenConstants.DEFAULT_DISPLAY_INTERVAL);
        config.maxDisplayTimesDaily = object.optInt("maxDisplayTimesDaily", LockScreenConstants.MAX_DISPLAY_TIMES);
        config.platform = object.optString("platform", LockScreenConstants.DEFAULT_PLATFORM);
        config.adPosId = object.optString("adPosId", LockScreenConstants.DEFAULT_AD_POS_ID);
        // Keeps the full JSON text, including any keys not read above.
        config.rawJson = object.toString();

        return config;
    }

    /**
     * Multiplying by a long promotes the product to long arithmetic. For example, 30 s gives
     * 30000.
     */
    public long getDisplayIntervalMillis() {
        return displayIntervalSeconds * TimeUnit.SECONDS.toMillis(1);
    }

    public boolean isOpenLockScreen() {
        return openLockScreen;
    }

    public String getPlatform() {
        return platform;
    }

    public int getMaxDisplayTimesDaily() {
        return maxDisplayTimesDaily;
    }

    /**
     * Seconds times 1000 in int arithmetic. For example, 180 s gives 180000.
     */
    public int getLockScreenProtectMillis() {
        return lockScreenProtectSeconds * 1000;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getRawJson() {
        return rawJson;
    }
}
