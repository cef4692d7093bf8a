package com.obraren.business.module.person;

/**
 * 设置项样式
 */
public enum ItemStyle {
    /** 文字+箭头 */
    ARROW,
    /** 只有文字 */
    ONLY_TEXT,
    /** 文字+开关 */
    SWITCH,
    /** 占位分隔 */
    PLACEHOLDER
}
