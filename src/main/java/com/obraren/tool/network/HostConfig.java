package com.obraren.tool.network;

/**
 * 接口域名
 */
public final class HostConfig {

    private HostConfig() {
    }

    public static String getHost(boolean debug) {
        return ServerHosts.getApiHost(debug);
    }
}
