/*
 * Implemented by SceneXiaomanActivity, which finishes itself or sets its title.
 */
package com.obraren.content.scene.xiaoman;

/**
 * 页面提供给小满的能力：关闭页面、显示标题
 */
public interface XiaomanExtra {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
