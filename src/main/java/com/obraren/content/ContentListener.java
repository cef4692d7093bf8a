/*
 * Single callback that carries a message text when loading fails.
 */
package com.obraren.content;

/**
 * 内容加载的监听，配置请求失败或平台不支持时回调
 */
public interface ContentListener {

    void onLoadedError(String message);
}
