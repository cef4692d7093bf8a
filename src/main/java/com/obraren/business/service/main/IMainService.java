package com.obraren.business.service.main;

import com.obraren.business.service.IAppModuleService;

/**
 * 主模块服务
 */
public interface IMainService extends IAppModuleService {

    /**
     * H5 通知检查（锁定）tab
     */
    void checkTabFromWeb(String url, String paramDate);
}
