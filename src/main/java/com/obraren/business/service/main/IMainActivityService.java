package com.obraren.business.service.main;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.obraren.business.service.IAppModuleService;

/**
 * 首页Activity服务
 */
public interface IMainActivityService extends IAppModuleService {

    /**
     * 首页创建完成时回调
     */
    void initMainPage(Activity activity);

    /**
     * 首页收到的 Activity 结果
     */
    void onActivityResult(ActivityResult result);
}
