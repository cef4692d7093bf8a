// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/** User service: the signed-in WeChat user, or null when nobody signed in. */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    Context getApplicationContext();
}
