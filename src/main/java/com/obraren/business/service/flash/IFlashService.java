package com.obraren.business.service.flash;

import com.obraren.business.service.IAppModuleService;

/**
 * 闪光灯模块服务
 */
public interface IFlashService extends IAppModuleService {

    /**
     * 打开手电筒页面
     */
    void launchFlashLightActivity();

    /**
     * 打开来电闪光设置页面
     */
    void launchFlashSettingActivity();
}
