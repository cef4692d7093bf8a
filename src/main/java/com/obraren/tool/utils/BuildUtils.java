package com.obraren.tool.utils;

import com.obraren.tool.ToolBuildConfig;

/**
 * 构建信息：是否调试包
 */
public final class BuildUtils {

    private static volatile boolean ongoing;

    private BuildUtils() {
    }

    public static boolean isDebug() {
        return ToolBuildConfig.DEBUG;
    }

    public static boolean isDebugBuild() {
        return isDebug();
    }

    /** 调试包或打开了常驻（调试）开关 */
    public static boolean isDebugMode() {
        return isDebug() || ongoing;
    }

    /** 常驻开关（KeepAliveConfig 设置） */
    public static void applyOngoing(boolean enabled) {
        ongoing = enabled;
    }
}
