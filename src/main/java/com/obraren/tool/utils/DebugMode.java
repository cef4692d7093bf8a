/*
 * Reports whether debug mode is on by deferring to BuildUtils.isDebugMode.
 */
package com.obraren.tool.utils;

/**
 * 测试模式（调试包或打开了调试开关）
 */
public final class DebugMode {

    private DebugMode() {
    }

    public static boolean isEnabled() {
        return BuildUtils.isDebugMode();
    }
}
