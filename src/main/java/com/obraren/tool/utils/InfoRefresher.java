/*
 * Forwards a refresh to DeviceIdHelper.clearCache and keeps no state of its own.
 */
package com.obraren.tool.utils;

import unnamed.DeviceIdHelper;

/**
 * 调试面板修改信息后刷新：丢弃缓存的设备号，下次重新读取
 */
public final class InfoRefresher {

    private InfoRefresher() {
    }

    public static void refresh() {
        DeviceIdHelper.clearCache();
    }
}
