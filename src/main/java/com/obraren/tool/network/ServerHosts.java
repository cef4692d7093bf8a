package com.obraren.tool.network;

import com.obraren.tool.bucket.ServerBucket;
import com.obraren.tool.utils.DebugMode;

import unnamed.ServerSwitcher;

/**
 * 当前使用的接口/H5 域名：debug 为测试服，否则为正式服；调试模式下调试面板切换过的优先
 */
public final class ServerHosts {

    private ServerHosts() {
    }

    public static String getApiHost(boolean debug) {
        String switched = ServerSwitcher.getApiHost();
        if (DebugMode.isEnabled() && !switched.isEmpty()) {
            return switched;
        }
        ServerBucket bucket = ServerBucket.getInstance();
        return debug ? bucket.getFirstApiHost() : bucket.getSecondApiHost();
    }

    public static String getH5Host(boolean debug) {
        String switched = ServerSwitcher.getH5Host();
        if (DebugMode.isEnabled() && !switched.isEmpty()) {
            return switched;
        }
        ServerBucket bucket = ServerBucket.getInstance();
        return debug ? bucket.getFirstH5Host() : bucket.getSecondH5Host();
    }
}
