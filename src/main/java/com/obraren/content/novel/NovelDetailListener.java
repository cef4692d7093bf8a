/*
 * Callbacks a novel page raises to its host: a login request that returns a user id, load and
 * reading progress, and ad outcomes for each ContentAdType.
 */
package com.obraren.content.novel;

import com.obraren.content.ContentAdType;

/**
 * 小说页面里的事件：登录、加载完成、阅读、广告
 */
public interface NovelDetailListener {

    /**
     * 唤起登录，返回登录后的用户id
     */
    String onLogin();

    void onLoaded();

    void onReading();

    void onAdShow(ContentAdType type);

    void onAdShowFailed(ContentAdType type);

    void onAdFailed(ContentAdType type, String msg);
}
