package com.obraren.tool.bucket;

/**
 * 服务器地址。
 * 地址取自设置 "app.host"（系统属性，如 http://127.0.0.1:8080/ ，以 / 结尾）；
 * 测试服（first）可用 "app.host.test" 单独指定，未设置时与正式服（second）相同。
 * 均未设置时为本机替代服务器 http://127.0.0.1:8080/ 。
 */
public final class ServerBucket {

    public static final String HOST_SETTING = "app.host";
    public static final String TEST_HOST_SETTING = "app.host.test";
    private static final String DEFAULT_HOST = "http://127.0.0.1:8080/";
    private static final ServerBucket INSTANCE = new ServerBucket();

    private ServerBucket() {
    }

    public static ServerBucket getInstance() {
        return INSTANCE;
    }

    public String getFirstApiHost() {
        return System.getProperty(TEST_HOST_SETTING, getSecondApiHost());
    }

    public String getSecondApiHost() {
        return System.getProperty(HOST_SETTING, DEFAULT_HOST);
    }

    public String getFirstH5Host() {
        return getFirstApiHost();
    }

    public String getSecondH5Host() {
        return getSecondApiHost();
    }
}
