/*
 * Resolves a user id by handing NovelUserIdResolver a fresh NovelParams whose only setting is
 * autoAccount set to true.
 */
package com.obraren.content.scene;

import com.obraren.content.novel.NovelParams;
import com.velsania.novel.xiaoman.NovelUserIdResolver;

/**
 * 小满使用的用户id：登录用户的id，没有时用设备id
 */
public final class XiaomanModule {

    private XiaomanModule() {
    }

    public static String getUserId() {
        NovelParams params = new NovelParams();
        params.setAutoAccount(true);
        return NovelUserIdResolver.resolveUserId(params);
    }
}
