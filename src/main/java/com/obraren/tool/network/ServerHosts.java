package com.obraren.tool.network;

import com.obraren.tool.bucket.ServerBucket;

/**
 * 当前使用的接口/H5 域名：debug 为测试服，否则为正式服
 */
public final class ServerHosts {

    private ServerHosts() {
    }

    public static String getApiHost(boolean debug) {
        ServerBucket bucket = ServerBucket.getInstance();
        return debug ? bucket.getFirstApiHost() : bucket.getSecondApiHost();
    }

    public static String getH5Host(boolean debug) {
        ServerBucket bucket = ServerBucket.getInstance();
        return debug ? bucket.getFirstH5Host() : bucket.getSecondH5Host();
    }
}
