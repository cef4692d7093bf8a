/*
 * Implements the common page service by starting this module's activities. Most go through
 * ActivityNavigator with a class. Two build an Intent on the current top activity so an extra can
 * be attached. doLaunch and checkLaunchARouterShellActivity let a caller ask whether a path is
 * handled. The class holds no state, and init does nothing.
 */
package com.obraren.page;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.fakepage.directlink.DirectLinkActivity;
import com.obraren.fakepage.preventrubnet.PreventRubNetActivity;
import com.obraren.page.appinfo.AppInfoActivity;
import com.obraren.page.arouter.ARouterShellActivity;
import com.obraren.page.arouter.ARouterShellHelper;
import com.obraren.page.other.DisconnectRemindActivity;
import com.obraren.page.other.MeditationActivity;
import com.obraren.page.setting.SettingActivity;

import unnamed.ActivityNavigator;

@Keep
public class CommonPageService implements ICommonPageService {

    @Override
    public boolean checkLaunchARouterShellActivity(String targetPath) {
        return ARouterShellHelper.isValidPath(targetPath);
    }

    @Override
    public boolean doLaunch(String targetPath) {
        // Matching is by substring, so any path that contains the setting route, even with a
        // prefix or suffix, launches SettingActivity and returns true. Every other path returns
        // false with nothing started.
        if (targetPath.contains("/main/setting/SettingActivity")) {
            launchSettingActivity();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void launchAboutUsActivity() {
        ActivityNavigator.startActivity(AboutUsActivity.class);
    }

    @Override
    public void launchAppInfoActivity() {
        ActivityNavigator.startActivity(AppInfoActivity.class);
    }

    @Override
    public void launchARouterShellActivity(String targetPath) {
        // The intent is started from the top activity itself, so a top activity must exist when
        // this is called. The path is passed under the AROUTER_SHELL_TARGET_PATH key.
        Context topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, ARouterShellActivity.class);
        intent.putExtra("AROUTER_SHELL_TARGET_PATH", targetPath);
        topActivity.startActivity(intent);
    }

    @Override
    public void launchDirectLinkActivity() {
        ActivityNavigator.startActivity(DirectLinkActivity.class);
    }

    @Override
    public void launchDisconnectRemindActivity() {
        ActivityNavigator.startActivity(DisconnectRemindActivity.class);
    }

    @Override
    public void launchMeditationActivity() {
        ActivityNavigator.startActivity(MeditationActivity.class);
    }

    @Override
    public void launchMeditationActivity(String title) {
        // Unlike the no-argument overload, this builds the intent itself so the title can be
        // passed under the TITLE key, then hands it to ActivityNavigator.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), MeditationActivity.class);
        intent.putExtra("TITLE", title);
        ActivityNavigator.startIntent(intent);
    }

    @Override
    public void launchPreventRubNetActivity() {
        ActivityNavigator.startActivity(PreventRubNetActivity.class);
    }

    @Override
    public void launchSettingActivity() {
        ActivityNavigator.startActivity(SettingActivity.class);
    }


    @Override
    public void init(Application application) {

    }
}
