/*
 * Enum whose only values are VIDEO and INTERACTION, the two ad kinds content pages show.
 */
package com.obraren.content;

/**
 * 内容页里展示的广告类型：视频、插屏
 */
public enum ContentAdType {
    VIDEO, INTERACTION
}
