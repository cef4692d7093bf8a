package com.obraren.business.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.app.StringCipher;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.tool.core.bus.BusHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdGroup;
import unnamed.AppContextProvider;
import unnamed.WifiResult;
import unnamed.WifiScanResult;

/**
 * WiFi扫描：监听系统WiFi广播，把当前状态和按SSID分组的列表以 {@link WifiResult} 事件发出。
 */
public class WiFiScanManager {

    private static WiFiScanManager sInstance;
    private boolean monitoring;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postResult();
        }
    };

    public static WiFiScanManager getInstance() {
        if (sInstance == null) {
            sInstance = new WiFiScanManager();
        }
        return sInstance;
    }

    /**
     * 开始监听WiFi开关、连接和扫描结果的变化
     */
    public void startMonitoring() {
        if (monitoring) {
            return;
        }
        monitoring = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        AppContextProvider.getContext().registerReceiver(receiver, filter);
    }

    /**
     * 请求扫描，先发出当前结果，扫描完成后由广播再次发出
     */
    @SuppressWarnings("deprecation")
    public void requestWiFiList() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
        postResult();
    }

    private WifiManager getWifiManager() {
        return (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void postResult() {
        BusHelper.post(StringCipher.encrypt(""), WifiResult.class, buildResult());
    }

    @SuppressWarnings("deprecation")
    private WifiResult buildResult() {
        Context context = AppContextProvider.getContext();
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return new WifiResult(IWiFiState.NO_OPEN_WIFI);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new WifiResult(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            return new WifiResult(IWiFiState.OPEN_WIFI_WITHOUT_WIFI_INFO);
        }
        WifiInfo connection = wifiManager.getConnectionInfo();
        String connectedBssid = connection == null ? null : connection.getBSSID();
        boolean linked = false;
        Map<String, AdGroup> groups = new LinkedHashMap<>();
        for (ScanResult scan : scanResults) {
            if (TextUtils.isEmpty(scan.SSID)) {
                continue;
            }
            WifiScanResult item = new WifiScanResult();
            item.setSsid(scan.SSID);
            item.setBssid(scan.BSSID);
            item.setLevel(scan.level);
            item.capabilities = scan.capabilities;
            item.open = !scan.capabilities.contains("WEP") && !scan.capabilities.contains("PSK") && !scan.capabilities.contains("EAP");
            item.connected = scan.BSSID != null && scan.BSSID.equalsIgnoreCase(connectedBssid);
            linked |= item.connected;
            AdGroup group = groups.get(scan.SSID);
            if (group == null) {
                groups.put(scan.SSID, new AdGroup(item));
            } else {
                group.addItem(item);
            }
        }
        if (groups.isEmpty()) {
            return new WifiResult(IWiFiState.OPEN_WIFI_WITHOUT_WIFI_INFO);
        }
        return new WifiResult(linked ? IWiFiState.OPEN_WIFI_WITH_LINK : IWiFiState.OPEN_WIFI_WITHOUT_LINK, groups);
    }
}
