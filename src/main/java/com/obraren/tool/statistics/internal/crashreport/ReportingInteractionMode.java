/*
 * Lists the ways a crash report can be presented; NOTIFICATION is its single value.
 */
package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃报告的提示方式
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
