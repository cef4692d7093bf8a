package com.obraren.tool.core;

/**
 * 自动生成的build信息
 */
public final class BuildInfo {

    /**
     * @return true if this is a debug build, false otherwise
     */
    public static final boolean debug = false;

    /**
     * @return The build type
     */
    public static final String buildType = "release";

    /**
     * @return current module package name
     */
    public static final String packageName = "com.obraren.tool.core";

    /**
     * @return The version code of the generated APK
     */
    public static final int versionCode = 304;

    /**
     * @return The version name of the generated APK
     */
    public static final String versionName = "3.0.4";
}
