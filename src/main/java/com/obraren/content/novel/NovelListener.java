/*
 * Load listener that also receives the NovelLoader once the configuration arrives.
 */
package com.obraren.content.novel;

import com.obraren.content.ContentListener;

/**
 * 小说加载的监听：配置拿到后交出 NovelLoader
 */
public interface NovelListener extends ContentListener {

    void onLoaded(NovelLoader loader);
}
