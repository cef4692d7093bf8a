package com.obraren.business.service.main;

import android.app.Activity;

import com.obraren.business.service.IAppModuleService;

/**
 * 首页Activity服务
 */
public interface IMainActivityService extends IAppModuleService {

    /**
     * 首页创建完成时回调
     */
    void initMainPage(Activity activity);
}
