/*
 * Queries the WiFi state through WifiManager: whether WiFi is enabled, whether it is connected,
 * and the name of the connected network. Each query builds on the previous one, so the SSID is
 * read only when WiFi is connected, and connection is checked only when WiFi is enabled.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 当前WiFi的开关、连接和名称
 */
public class EventDispatcher {

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean isWifiConnected(Context context) {
        if (!isWifiEnabled(context)) {
            return false;
        }
        WifiInfo info = getWifiManager(context).getConnectionInfo();
        // WiFi counts as connected if a network id is assigned, or if the SSID is present and is
        // not the platform's unknown placeholder; either sign alone is enough.
        return info != null && (info.getNetworkId() != -1
                || !(TextUtils.isEmpty(info.getSSID()) || WifiManager.UNKNOWN_SSID.equals(info.getSSID())));
    }

    /**
     * 当前连接的WiFi名，去掉系统加的引号；未连接时为空串
     */
    public static String getConnectedSsid(Context context) {
        if (!isWifiConnected(context)) {
            return "";
        }
        String ssid = getWifiManager(context).getConnectionInfo().getSSID();
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Quotes are stripped only when both ends have one and the length is over 1: "\"Home\""
        // becomes Home, while a lone quote is kept.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getWifiSsid(Context context) {
        // Gives the same result as getConnectedSsid.
        return getConnectedSsid(context);
    }
}
