/*
 * Holds fixed constants for a release build at version 3.0.2; SensorsTracker sends versionCode
 * (302) as a super property.
 */
package com.obraren.tool.statistics;

public final class BuildInfo {
    public static final String packageName = "com.obraren.tool.statistics";
    public static final boolean debugEnabled = false;
    public static final int versionCode = 302;
    public static final String versionName = "3.0.2";
    public static final String buildType = "release";
}
