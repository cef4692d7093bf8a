/*
 * Receives the host's IPluginViewState so the plugin can change loading visibility.
 */
package com.obraren.content;

/**
 * 需要宿主加载状态的插件
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState state);
}
