/*
 * Compile-time build constants for a release build: debug off, plus version name and code,
 * application id and build type.
 */
package com.velsania;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String versionName = "2.1.3.4.1";
    public static final String applicationId = "com.obraren.content";
    public static final String buildType = "release";
    public static final int versionCode = 214;
}
