/*
 * Holds switch flags parsed by fastjson, each kept as a raw string, so callers decide which text
 * counts as on. The getters return the fields unchanged.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class WiFiSwitchBean {
    @JSONField
    public String switchStatus;//总开关
    @JSONField
    public String wallpaperTimeDoubled;
    @JSONField
    public String wallpaperHAlved;
    @JSONField
    public String freeVideoPush;//免费领红包
    @JSONField
    public String appTableScreen;//app 插屏
    @JSONField
    public String shakePacket;     //红包摇一摇

    public String getAppTableScreen() {
        return appTableScreen;
    }

    public String getFreeVideoPush() {
        return freeVideoPush;
    }

    public String getShakePacket() {
        return shakePacket;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public String getWallpaperHAlved() {
        return wallpaperHAlved;
    }

    public String getWallpaperTimeDoubled() {
        return wallpaperTimeDoubled;
    }

    /**
     * Covers switchStatus through appTableScreen in declaration order; shakePacket is not part of
     * the text. Each value is followed by a single quote, and the text closes with a brace.
     */
    @Override
    public String toString() {
        return StringCipher.encrypt("") + switchStatus + '\'' +
                StringCipher.encrypt("") + wallpaperTimeDoubled + '\'' +
                StringCipher.encrypt("") + wallpaperHAlved + '\'' +
                StringCipher.encrypt("") + freeVideoPush + '\'' +
                StringCipher.encrypt("") + appTableScreen + '\'' +
                '}';
    }
}
