// Stand-in for the outside campaign SDK (com.bx.xmsdk): the app key and secret given to XMSdk.init.
package com.bx.xmsdk;

public final class AppConfig {

    private static String appKey;
    private static String secretKey;

    private AppConfig() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }
}
