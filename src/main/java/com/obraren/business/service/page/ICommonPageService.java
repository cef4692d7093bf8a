/*
 * Page-launch entry points for shared screens. The two route methods take a target path and return
 * a boolean. The rest each open a fixed page, and launchMeditationActivity also has an overload
 * that takes a title.
 */
package com.obraren.business.service.page;

import com.obraren.business.service.IAppModuleService;

/**
 * 通用页面服务
 */
public interface ICommonPageService extends IAppModuleService {

    boolean checkLaunchARouterShellActivity(String targetPath);

    boolean doLaunch(String targetPath);

    void launchAboutUsActivity();

    void launchAppInfoActivity();

    void launchARouterShellActivity(String targetPath);

    void launchDirectLinkActivity();

    void launchDisconnectRemindActivity();

    void launchMeditationActivity();

    void launchMeditationActivity(String title);

    void launchPreventRubNetActivity();

    void launchSettingActivity();
}
