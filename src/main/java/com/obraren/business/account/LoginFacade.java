/*
 * Static entry points that create a fresh helper on every call and hand it the page and callback:
 * WeixinLoginHelper for the WEIXIN login, AccountLoginHelper for login verification.
 */
package com.obraren.business.account;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.AccountLoginHelper;
import unnamed.LoginCallback;
import unnamed.WeixinLoginHelper;

public class LoginFacade {

    /**
     * 微信登录
     *
     * @param activity 上下文页面
     * @param callback 登录回调
     */
    public static void loginByWeixin(Activity activity, LoginCallback<WeixinLoginBean> callback) {
        WeixinLoginHelper helper = new WeixinLoginHelper();
        helper.login(activity, callback);
    }


    /**
     * 登录校验
     *
     * @param callback 登录回调
     */
    public static void verifyLogin(LoginCallback<JSONObject> callback) {
        AccountLoginHelper helper = new AccountLoginHelper();
        // Verification runs without a page, so a null Activity is passed.
        helper.login(null, callback);
    }


}
