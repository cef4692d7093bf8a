/*
 * Opens person-module pages from a lazily created shared instance. The user agreement and privacy
 * policy URLs are routed with the top activity as context, and the about page goes through
 * UriRouter with a fixed parameter. The QR scanner starts with request code 1, and the logout page
 * opens through SceneAdSdk.
 */
package com.obraren.business.module.person;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.tools.qrcode.WifiQrScanner;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.ToastUtils3;
import unnamed.UriRouter;
import unnamed.UrlConstants;

public class PersonNavigator {

    private static PersonNavigator instance;

    public static PersonNavigator getInstance() {
        if(instance == null){
            instance = new PersonNavigator();
        }
        return instance;
    }

    public void openUserAgreement(){
        Activity currentActivity = ActivityUtils.getTopActivity();
        Uri uri = Uri.parse(UrlConstants.getUserAgreementUrl());
        UriRouter.navigateUriWithContext(uri, currentActivity);
    }

    public void openAboutPage() {
        UriRouter.openPageWithParams(UrlConstants.getAboutUrl(), StringCipher.encrypt(""));
    }

    public void openQrScanner() {
        WifiQrScanner.getInstance().startWithRequestCode(1);
    }

    public void openLogoutPage() {

        Activity topActivity = ActivityUtils.getTopActivity();
        // Without a top activity there is nothing to show a toast or page on, so the call ends
        // here.
        if (topActivity == null) return;
        // When SceneAdSdk reports the app unusable offline, a toast is shown instead of the logout
        // page.
        if (SceneAdSdk.checkAppUnusableOffline()) {
            ToastUtils3.showShortToast(topActivity, StringCipher.encrypt(""));
        } else {
            SceneAdSdk.openLogoutPage(topActivity);
        }
    }

    public void openPrivacyPolicy() {
        Activity currentActivity = ActivityUtils.getTopActivity();
        Uri uri = Uri.parse(UrlConstants.getPrivacyPolicyUrl());
        UriRouter.navigateUriWithContext(uri, currentActivity);
    }
}
