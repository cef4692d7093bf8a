/*
 * Lazily creates one ContentApiImpl and returns it from every api call. synchronized keeps
 * concurrent first calls from creating two.
 */
package com.obraren.content;

/**
 * 内容模块的入口。api() 第一次调用时创建 ContentApiImpl，之后复用同一个
 */
public final class ContentSdk {

    private static ContentApi api;

    private ContentSdk() {
    }

    public static synchronized ContentApi api() {
        if (api == null) {
            api = new com.velsania.ContentApiImpl();
        }
        return api;
    }
}
