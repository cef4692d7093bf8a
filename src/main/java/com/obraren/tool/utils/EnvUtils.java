/*
 * Returns the same debug-build flag as BuildUtils.isDebug.
 */
package com.obraren.tool.utils;

/**
 * 运行环境：调试包使用测试服务器
 */
public final class EnvUtils {

    private EnvUtils() {
    }

    public static boolean isDebug() {
        return BuildUtils.isDebug();
    }
}
