/*
 * Reports whether this is a debug build, taken from ToolBuildConfig.DEBUG. Also reports whether
 * debug mode is on, which additionally holds when the ongoing switch is set or the system property
 * app.debug is true.
 */
package com.obraren.tool.utils;

import com.obraren.tool.ToolBuildConfig;

/**
 * 构建信息：是否调试包。
 * 调试模式也可由设置 "app.debug"（系统属性，值为 true）打开。
 */
public final class BuildUtils {

    public static final String DEBUG_SETTING = "app.debug";

    private static volatile boolean ongoing;

    private BuildUtils() {
    }

    public static boolean isDebug() {
        return ToolBuildConfig.DEBUG;
    }

    public static boolean isDebugBuild() {
        return isDebug();
    }

    /** 调试包、打开了常驻（调试）开关或调试设置 */
    public static boolean isDebugMode() {
        // Boolean.getBoolean reads a JVM system property, not a stored preference, and returns
        // true only when that property equals true, ignoring case.
        return isDebug() || ongoing || Boolean.getBoolean(DEBUG_SETTING);
    }

    /** 常驻开关（KeepAliveConfig 设置） */
    public static void applyOngoing(boolean enabled) {
        ongoing = enabled;
    }
}
