package com.obraren.content;

/**
 * 宿主页面的加载状态，参数为 View 的可见性（如 View.INVISIBLE 隐藏加载中）
 */
public interface IPluginViewState {

    void changeLoading(int visibility);
}
