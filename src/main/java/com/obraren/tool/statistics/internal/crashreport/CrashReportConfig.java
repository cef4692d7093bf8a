package com.obraren.tool.statistics.internal.crashreport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 崩溃报告的配置项
 */
public final class CrashReportConfig {

    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private CrashReportConfig() {
    }

    public static void set(String key, String value) {
        VALUES.put(key, value == null ? "" : value);
    }

    static Map<String, String> values() {
        return VALUES;
    }
}
