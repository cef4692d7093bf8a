/*
 * Holds one Wi-Fi scan entry whose public fields map to JSON keys through fastjson @JSONField
 * names. setLevel stores the level and derives a private SignalStrength bucket from it, and
 * toString is the only place that bucket is read. Assigning level directly leaves signalStrength
 * null or out of date.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;
import com.obraren.business.wifi.SignalStrength;

public class WifiScanResult {
    /**
     * WIFi的SSID
     */
    @JSONField(name = "SSID")
    public String ssid;

    /**
     * WIFi的BSSID
     */
    @JSONField(name = "BSSID")
    public String bssid;


    /**
     * wifi信号强度
     */
    @JSONField(name = "level")
    public int level;

    /**
     * 信号级别
     */
    private SignalStrength signalStrength;

    /**
     * wifi属性信息
     */
    @JSONField(name = "capabilities")
    public String capabilities;

    /**
     * 是否已连接
     */
    @JSONField(name = "connected")
    public boolean connected;


    /**
     * 是否是开放wifi
     */
    @JSONField(name = "open")
    public boolean open;

    /**
     *  是否被保存过
     */
    @JSONField(name = "saved")
    public boolean saved;

    /**
     * WIFiId
     */
    public int networkId;

    @Override
    public String toString() {
        // Appends every field after its label, including networkId and signalStrength; a null
        // field prints as null.
        String format = StringCipher.encrypt("") + ssid + '\'' +
                StringCipher.encrypt("") + bssid + '\'' +
                StringCipher.encrypt("") + capabilities + '\'' +
                StringCipher.encrypt("") + level +
                StringCipher.encrypt("") + connected +
                StringCipher.encrypt("") + open +
                StringCipher.encrypt("") + saved +
                StringCipher.encrypt("") + networkId +
                StringCipher.encrypt("") + signalStrength +
                '}';

        return  format;
    }

    public void setLevel(int level) {
        this.level = level;
        // Buckets use inclusive upper bounds: -40 gives STRONG, -50 gives STRONGER and -75 gives
        // WEAKER, while anything at or below -80, or above 0, falls through to WEAK.
        if (level > -50 && level <= 0){
            signalStrength = SignalStrength.STRONG;
        } else if (level > -70 && level <= -50){
            signalStrength = SignalStrength.STRONGER;
        } else if (level > -80 && level <= -70){
            signalStrength = SignalStrength.WEAKER;
        } else {
            signalStrength = SignalStrength.WEAK;
        }
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
