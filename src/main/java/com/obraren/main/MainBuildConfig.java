/*
 * Compile-time build constants for the main module: release type, no debug.
 */
package com.obraren.main;

public final class MainBuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.obraren.main";

}
