/*
 * Caches Wi-Fi scan results and saved network configurations as fastjson strings in one private
 * SharedPreferences file, and reads them back as typed lists. The three constants name the file
 * and its two keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;

import java.util.List;

public class WifiCacheStore {

    public static final String prefsName = StringCipher.encrypt("");
    public static final String scanResultsKey = StringCipher.encrypt("");
    public static final String wifiConfigsKey = StringCipher.encrypt("");

    static boolean save(Context context, List<ScanResult> scanResults, List<WifiConfiguration> wifiConfigs) {
        if (context == null) {
            return false;
        }

        // Two separate commits: the second is skipped if the first fails, and a failure of either
        // makes the result false. The first write is not undone.
        return getPrefs(context).edit().putString(scanResultsKey, JSON.toJSONString(scanResults)).commit()
                && getPrefs(context).edit().putString(wifiConfigsKey, JSON.toJSONString(wifiConfigs)).commit();
    }

    static List<ScanResult> loadScanResults(Context context) {
        if (context == null) {
            return null;
        }

        // With nothing stored the string is null, and JSON.parseArray then gives null, not an
        // empty list.
        return JSON.parseArray(getPrefs(context).getString(scanResultsKey, null), ScanResult.class);
    }

    static List<WifiConfiguration> loadWifiConfigs(Context context) {
        if (context == null) {
            return null;
        }

        return JSON.parseArray(getPrefs(context).getString(wifiConfigsKey, null), WifiConfiguration.class);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

}
