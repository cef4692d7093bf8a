/*
 * Declares NOVEL_XIAOMAN as its only content type value.
 */
package com.obraren.content;

/**
 * 内容的类型，NovelLoader.getType 返回
 */
public enum ContentType {
    NOVEL_XIAOMAN
}
