/*
 * Wi-Fi connection settings that fastjson binds to the JSON keys BSSID, SSID, password and
 * timeOutMillis; the timeout defaults to 30,000 milliseconds.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

public class WifiConfig {
    @JSONField(name = "BSSID")
    public String bssid;

    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "password")
    public String password;

    @JSONField(name = "timeOutMillis")
    public long timeOutMillis = 30 * 1000;

    @Override
    public String toString() {
        // Joins cipher-produced labels with each field, closing the string fields with an
        // apostrophe and the whole with a brace.
        return StringCipher.encrypt("") + ssid + "'" + StringCipher.encrypt("") + bssid + "'" + StringCipher.encrypt("") + password + "'" + StringCipher.encrypt("") + timeOutMillis + '}';
    }
}
