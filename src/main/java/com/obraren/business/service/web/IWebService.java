package com.obraren.business.service.web;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.business.service.IAppModuleService;
import com.obraren.business.web.inter.WebCallback;

/**
 * Web通讯接口
 */
public interface IWebService extends IAppModuleService {

    /**
     * 获取监听web消息的runnable
     * @param owner 生命周期管理者
     * @param loadListener 加载监听
     * @return Runnable 实例
     *
     * @see LifecycleOwner
     * @see Runnable
     */
    Runnable getWebObserveRunnable(@NonNull LifecycleOwner owner, WebCallback loadListener);
}
