/*
 * Holds build-wide constants: a debug switch, the package name, the build type, several base URLs
 * for app, website and game environments, and a channel tag. All are static final compile-time
 * constants, so callers get the values inlined and must be recompiled when one changes.
 */
package com.obraren.business;

public final class AppConfig {
    public static final boolean debug = false;
    /*
     * 包名
     */
    public static final String packageName = "com.obraren.business";

    /**
     * BuildType
     */
    public static final String buildType = "release";
    /**
     * 产品环境
     */
    public static final String prodUrl = "https://app.portal.example/";

    public static final String testUrl = "http://test.app.portal.example/";

    public static final String devUrl = "http://dev.app.portal.example/";

    public static final String websiteUrl = "https://company.example/";

    public static final String preUrl = "https://pre.portal.example/";
    /**
     * 游戏环境
     */
    public static final String testGameUrl = "https://testgame.gamesite.example/";
    public static final String preGameUrl = "http://pregame.gamesite.example/";
    public static final String gameUrl = "https://game.playhub.example/";
    public static final String channel = "brand_wifi";

}
