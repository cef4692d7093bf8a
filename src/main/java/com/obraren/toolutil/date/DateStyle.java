/*
 * Pairs each date or time format pattern with a showOnly flag; both patterns defined here have
 * showOnly set to false.
 */
package com.obraren.toolutil.date;

/**
 * 日期格式；showOnly 的格式只用于显示，不参与解析识别
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd", false),
    HH_MM_SS("HH:mm:ss", false);

    private final String value;
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
