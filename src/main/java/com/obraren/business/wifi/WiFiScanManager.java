/*
 * Turns the system WiFi state into WifiResult events on BusHelper. startMonitoring registers a
 * receiver for WiFi state, network state and scan-result broadcasts, and each broadcast, whatever
 * its action, rebuilds the whole result through buildResult. requestWiFiList posts the result once
 * more after asking for a scan. buildResult checks states in a fixed order: radio off, no location
 * permission, no named networks, then connected or not. Only the connected and unconnected states
 * carry the networks grouped by SSID.
 */
package com.obraren.business.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.tool.core.bus.BusHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdGroup;
import unnamed.AppContextProvider;
import unnamed.EventDispatcher;
import unnamed.WifiResult;
import unnamed.WifiScanResult;

/**
 * WiFi扫描：监听系统WiFi广播，把当前状态和按SSID分组的列表以 {@link WifiResult} 事件发出。
 */
public class WiFiScanManager {

    private static WiFiScanManager sInstance;
    /**
     * Guards startMonitoring so the receiver is registered at most once.
     */
    private boolean monitoring;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
     * 请求扫描：先通知开始扫描（刷新图标旋转），再发出当前结果，扫描完成后由广播再次发出
     */
    @SuppressWarnings("deprecation")
    public void requestWiFiList() {
        BusHelper.post(StringCipher.encrypt(""), String.class, StringCipher.encrypt(""));
        WifiManager wifiManager = getWifiManager();
        // A scan is requested only when WiFi is on and location permission is granted. The current
        // result is still posted either way, so the page also receives states such as
        // NO_OPEN_WIFI.
        if (wifiManager.isWifiEnabled() && PermissionHelper.hasLocationPermission()) {
            wifiManager.startScan();
        }
        // 总线只保留最新事件：等“开始扫描”事件分发后再发出结果
        mainHandler.post(this::postResult);
    }

    private WifiManager getWifiManager() {
        return (WifiManager) AppContextProvider.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void postResult() {
        BusHelper.post(StringCipher.encrypt(""), WifiResult.class, buildResult());
    }

    private WifiResult buildResult() {
        Context context = AppContextProvider.getContext();
        WifiManager wifiManager = getWifiManager();
        if (!wifiManager.isWifiEnabled()) {
            return new WifiResult(IWiFiState.NO_OPEN_WIFI);
        }
        if (!PermissionHelper.hasLocationPermission()) {
            return new WifiResult(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        String connectedSsid = EventDispatcher.getConnectedSsid(context);
        // LinkedHashMap keeps SSIDs in the order the scan list first reports them. The first
        // access point of an SSID creates its AdGroup, and later ones with the same SSID are added
        // to that group.
        Map<String, AdGroup> groups = new LinkedHashMap<>();
        for (ScanResult scan : scanResults) {
            // Entries with an empty SSID are dropped, so a list holding only such entries ends as
            // OPEN_WIFI_WITHOUT_WIFI_INFO.
            if (TextUtils.isEmpty(scan.SSID)) {
                continue;
            }
            WifiScanResult item = new WifiScanResult();
            item.setSsid(scan.SSID);
            item.setBssid(scan.BSSID);
            item.setLevel(scan.level);
            item.capabilities = scan.capabilities;
            String caps = scan.capabilities == null ? "" : scan.capabilities;
            // A network counts as open when its capabilities name none of WEP, PSK, EAP or SAE.
            // For example, "[WPA2-PSK-CCMP][ESS]" is secured and "[ESS]" is open.
            item.open = !caps.contains("WEP") && !caps.contains("PSK") && !caps.contains("EAP") && !caps.contains("SAE");
            // equals returns false when connectedSsid is null, so no item is marked connected
            // then.
            item.connected = scan.SSID.equals(connectedSsid);
            AdGroup group = groups.get(scan.SSID);
            if (group == null) {
                group = new AdGroup(item);
                groups.put(scan.SSID, group);
            } else {
                group.addItem(item);
            }
        }
        if (groups.isEmpty()) {
            return new WifiResult(IWiFiState.OPEN_WIFI_WITHOUT_WIFI_INFO);
        }
        // The link state depends on connectedSsid alone, even when the connected network is
        // missing from the scan list.
        return new WifiResult(TextUtils.isEmpty(connectedSsid) ? IWiFiState.OPEN_WIFI_WITHOUT_LINK : IWiFiState.OPEN_WIFI_WITH_LINK, groups);
    }
}
