package com.obraren.business.service;

import android.app.Application;

/**
 * 模块间服务的基础接口，由 {@link AppModuleService#init(Application)} 创建并初始化。
 */
public interface IAppModuleService {

    /**
     * 初始化服务
     */
    void init(Application application);
}
