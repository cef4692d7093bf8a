/*
 * After a host change, logs the API host chosen for the current build type through AppLogger.
 */
package com.obraren.tool.utils;

import com.obraren.tool.network.ServerHosts;

/**
 * 切换服务器之后：记录新的接口域名
 */
public final class HostChangeUtils {

    private HostChangeUtils() {
    }

    public static void onHostChanged() {
        AppLogger.log("host changed: " + ServerHosts.getApiHost(EnvUtils.isDebug()));
    }
}
