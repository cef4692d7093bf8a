package com.obraren.tool.bucket;

public final class BuildInfo {

    /**
     * The package name of APP
     */
    public static final String PACKAGE_NAME = "com.obraren.tool.bucket";

    /**
     * The version code of APP
     */
    public static final int VERSION_CODE = 326;

    /**
     * The version name of APP
     */
    public static final String VERSION_NAME = "3.2.6.2";

    /**
     * true if it is a debug version
     */
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

}
