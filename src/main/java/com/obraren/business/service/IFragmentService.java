package com.obraren.business.service;

/**
 * 提供Fragment路由的服务
 */
public interface IFragmentService extends IAppModuleService {

    /**
     * 获取“我的”页面的路由路径
     */
    String getMineFragmentPath();
}
