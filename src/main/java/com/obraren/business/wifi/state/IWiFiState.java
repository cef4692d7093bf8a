package com.obraren.business.wifi.state;

/**
 * WiFi状态
 */
public enum IWiFiState {
    /** WiFi已打开且已连接 */
    OPEN_WIFI_WITH_LINK,
    /** WiFi已打开但未连接 */
    OPEN_WIFI_WITHOUT_LINK,
    /** WiFi已打开但附近没有WiFi */
    OPEN_WIFI_WITHOUT_WIFI_INFO,
    /** WiFi已打开但没有定位权限 */
    OPEN_WIFI_WITHOUT_LOCATION,
    /** WiFi未打开 */
    NO_OPEN_WIFI
}
