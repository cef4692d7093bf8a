/*
 * Compile-time build constants for the flash module: release type, no debug.
 */
package com.obraren.flash;

public final class FlashBuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.obraren.flash";

}
