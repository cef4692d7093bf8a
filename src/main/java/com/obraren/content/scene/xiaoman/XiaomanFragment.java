/*
 * Plugin page contract: expose its Fragment, accept the XiaomanExtra, and be released with
 * destroy. SceneXiaomanFragment both implements it and hosts another instance of it.
 */
package com.obraren.content.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.obraren.content.IPluginWithViewState;

/**
 * 小满页面。backPressed 返回 true 表示返回键已被页面处理
 */
public interface XiaomanFragment extends IPluginWithViewState {

    Fragment getNativeFragment();

    boolean backPressed();

    void setExtraFunction(XiaomanExtra extra);

    void destroy();
}
