/*
 * Starts the new-user flow when the main page is created. It hands the activity to the new-user
 * service, first to register the wallpaper result handler, then to check the wallpaper.
 * Application init and activity results need no work here.
 */
package com.obraren.main;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.annotation.Keep;

import com.obraren.business.service.main.IMainActivityService;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.service.newuser.NewUserProcess;

/**
 * 首页服务：首页创建后开始新用户流程（壁纸 → 开屏后插屏 → 提速页 → 插屏）
 */
@Keep
public class MainActivityService implements IMainActivityService {
    @Override
    public void init(Application application) {
    }

    @Override
    public void initMainPage(Activity activity) {
        INewUserService newUserService = NewUserProcess.getNewUserService();
        // Both calls cast to ComponentActivity, so another Activity type throws
        // ClassCastException. Registration comes first so the handler already exists when
        // checkWallPaper runs.
        newUserService.registerWallPaperResult((ComponentActivity) activity);
        newUserService.checkWallPaper((ComponentActivity) activity);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // 壁纸结果由新用户服务自己注册的 launcher 接收
    }
}
