/*
 * Runs two login flows and reports their outcome through callbacks. loginByWeixin asks UMShareAPI
 * for the WEIXIN platform info and turns the returned map into a WeixinLoginBean; verifyLogin
 * calls AuthManager and maps its result code to success, cancel or failure, each followed by a
 * toast. Neither method keeps state between calls.
 */
package com.obraren.business.account;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.app.StringCipher;
import com.obraren.tool.auth.AuthManager;
import com.obraren.tool.utils.AppLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.Callback3;
import unnamed.ResultCallback4;
import unnamed.ToastUtils3;

/**
 * @描述 微信登录结果管理器
 */
public class WeixinLoginManager {

    /**
     * 移动端授权
     */
    public void loginByWeixin(@NonNull Activity activity, ResultCallback4<WeixinLoginBean> callback) {
        // Every branch checks callback for null, so with a null callback the request still runs
        // but no result is delivered.
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if(callback != null){
                    WeixinLoginBean loginBean = new WeixinLoginBean();
                    loginBean.openid = map.get(StringCipher.encrypt(""));
                    loginBean.uid = map.get(StringCipher.encrypt(""));
                    loginBean.accessToken = map.get(StringCipher.encrypt(""));
                    loginBean.refreshToken = map.get(StringCipher.encrypt(""));
                    loginBean.expiration = map.get(StringCipher.encrypt(""));
                    loginBean.name = map.get(StringCipher.encrypt(""));
                    loginBean.gender = map.get(StringCipher.encrypt(""));
                    loginBean.iconUrl = map.get(StringCipher.encrypt(""));
                    loginBean.city = map.get(StringCipher.encrypt(""));
                    loginBean.prvinice = map.get(StringCipher.encrypt(""));
                    loginBean.country = map.get(StringCipher.encrypt(""));
                    callback.onResult(loginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if(callback != null){
                    callback.onError(StringCipher.encrypt(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if(callback != null){
                    callback.onCancel();
                }
            }
        };


        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 登录授权，按结果码回调：0 成功，-2 取消，其余失败
     */
    public void verifyLogin(final Callback3<JSONObject> callback) {
        // callback is not null-checked here, so it must be non-null; the lambda ends with return
        // null because the callback type AuthManager takes returns a value.
        AuthManager.INSTANCE.login(StringCipher.encrypt(""), (result) -> {
                try {
                    AppLogger.debug(StringCipher.encrypt(""), String.valueOf(StringCipher.encrypt("") + result.getCode()));
                    JSONObject jsonObject = new JSONObject();
                    // The result code goes into the JSON object before branching so onSuccess
                    // receives it; a JSONException here skips the switch, so no callback method
                    // runs.
                    jsonObject.put(StringCipher.encrypt(""), result.getCode());
                    switch (result.getCode()) {
                        case 0:
                            // In every branch the callback runs before the toast; success uses
                            // showShortToastIfEnabled, while cancel and failure use
                            // showShortToast.
                            callback.onSuccess(jsonObject);
                             ToastUtils3.showShortToastIfEnabled(AppContextProvider.getContext(), StringCipher.encrypt(""));
                            break;
                        case -2:
                            callback.onCancel();
                             ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
                            break;
                        // Any code other than 0 and -2, e.g. -1 or 1, reaches onFailure.
                        default:
                            callback.onFailure();
                             ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            return null;
        });
    }
}
