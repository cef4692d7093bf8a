/*
 * Static handlers for requests from page JavaScript. Each reads named fields from a JSONObject,
 * then navigates, reads or writes a named MMKV store, switches a main tab, opens a URI, or reports
 * the network type. Results go back as a return value or through a dsbridge CompletionHandler as a
 * JSON string. Missing JSON fields read as "" or false through the org.json opt methods.
 */
package com.obraren.business.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.main.IMainService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.app.StringCipher;
import com.obraren.content.ContentSdk;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.IntentUtils;
import unnamed.MmkvStore;
import unnamed.ToastUtils3;
import unnamed.UriRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * JS交互逻辑
 */
public final class JsBridgeApi {

    public static void onPrepare(Context context, CompletionHandler<String> handler){

    }

    /**
     * Does nothing when the JSON is null or its URL is empty. Otherwise it tries launch routes in
     * order and stops at the first that handles the URL, swallowing any exception.
     */
    public static void launchUrl(JSONObject jsonObject, NavCallback callback) {
        if (jsonObject == null) {
            return;
        }
        final String url = jsonObject.optString(StringCipher.encrypt(""));
        final String type = jsonObject.optString(StringCipher.encrypt(""));
        final boolean isForResult = jsonObject.optBoolean(StringCipher.encrypt("")); //是否回调
        if (!TextUtils.isEmpty(url)) {
            try {
                // type is never null, because optString returns "" for a missing key; a matching
                // type sends the URL to ContentSdk.
                if (type.equals(StringCipher.encrypt(""))) {
                    ContentSdk.api().launchXiaoman(url).startActivity(AppContextProvider.getContext());
                } else {
                    if (url.contains(StringCipher.encrypt(""))) {
                        UriRouter.openUrl(url);
                        return;
                    }

                    // 跳转到ARouter壳activity
                    ICommonPageService commonPageService = AppModuleService.getService(ICommonPageService.class);
                    // A shell-activity match launches through the shell; otherwise doLaunch gets a
                    // chance, and only when it returns false does the ARouter fallback below run.
                    if (commonPageService.checkLaunchARouterShellActivity(url)) {
                        commonPageService.launchARouterShellActivity(url);
                        return;
                    } else {
                        if (commonPageService.doLaunch(url)) {
                            return;
                        }
                    }

                    // 内部URI使用ARouter跳转
                    UriRouter.navigateUriWithCallback(Uri.parse(url), isForResult ? callback : null);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 获取存储的值
     */
    public static String getStoredValue(JSONObject jsObj) {
        // Reads under a prefixed key in a named store; the default comes from the JSON and is ""
        // when absent.
        String key = jsObj.optString(StringCipher.encrypt(""));
        String defaultValue = jsObj.optString(StringCipher.encrypt(""),"");

        return MmkvStore.getInstance().getStore(StringCipher.encrypt(""))
                .getString(StringCipher.encrypt("") + key, defaultValue);
    }

    /**
     * 切换tab
     */
    public static void checkTab(JSONObject jsonObject) {
        String tab = jsonObject.optString(StringCipher.encrypt(""));
        String pageName = jsonObject.optString(StringCipher.encrypt(""));

        // Shows the incoming JSON as a short toast through ToastUtils3 before switching.
        ToastUtils3.showShortToastIfEnabled(AppContextProvider.getContext(), StringCipher.encrypt("") + jsonObject.toString());

        IMainService mainService = AppModuleService.getService(IMainService.class);
        // Passes the tab and page name, "" when missing, to the main service to switch tabs.
        mainService.checkTabFromWeb(tab, pageName);
    }

    /**
     * 保存值到缓存
     */
    public static boolean saveValue(JSONObject jsonObject) {
        // Stores the value under a prefixed key in a named store and always reports true.
        String key = jsonObject.optString(StringCipher.encrypt(""));
        String value = jsonObject.optString(StringCipher.encrypt(""));

        ToastUtils3.showShortToastIfEnabled(AppContextProvider.getContext(), StringCipher.encrypt("") + jsonObject.toString());
        MmkvStore.getInstance().getStore(StringCipher.encrypt(""))
                .putString(StringCipher.encrypt("") + key, value);

        return true;
    }

    /**
     * 回调js中的方法
     */
    public static void fetchInfo(Context context, JSONObject jsonObject, CompletionHandler<String> handler) {
        // The handler is always completed, even if the put fails, in which case the JSON sent back
        // has no result field.
        final String path = jsonObject.optString(StringCipher.encrypt(""));
        JSONObject result = new JSONObject();
        try {
            result.put(StringCipher.encrypt(""), IntentUtils.openUri(context, path));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * 获取手机网络类型
     */
    public static String getNetworkType() {
        // Stays "" when offline or when the network type matches none of the listed cases.
        String web_type = "";

        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

            switch (networkType) {
                case NETWORK_ETHERNET:
                    web_type = StringCipher.encrypt("");
                    break;
                case NETWORK_WIFI:
                    web_type = StringCipher.encrypt("");
                    break;
                case NETWORK_4G:
                    web_type = StringCipher.encrypt("");
                    break;
                case NETWORK_3G:
                    web_type = StringCipher.encrypt("");
                    break;
                case NETWORK_2G:
                    web_type = StringCipher.encrypt("");
                    break;
                case NETWORK_UNKNOWN:
                    web_type = StringCipher.encrypt("");
                    break;
            }
        }
        // Wraps the label in a one-field JSON object and returns it as a string.
        JSONObject result = new JSONObject();
        try {
            result.put(StringCipher.encrypt(""), web_type);//获取手机网络类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
