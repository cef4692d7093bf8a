package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.web.data.WebPermissionType;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class UriRouter {
    
    /**
     * Filled once by the static block and only read afterwards, by putLocationPermission.
     */
    private final static Set<String> locationHosts = new HashSet<>();
    
    static {
        locationHosts.add(StringCipher.encrypt(""));
        locationHosts.add(StringCipher.encrypt(""));
    }
    
    /**
     * 跳转到指定的Uri
     * @param uri
     */
    public static void navigateUri(Uri uri) {
        navigate(uri, null, null);
    }
    
    /**
     * 跳转到指定的uri
     * @param uri
     * @param callback
     */
    public static void navigateUriWithCallback(Uri uri, NavigationCallback callback) {
        navigate(uri, null, callback);
    }
    
    /**
     * 使用给定的上下文导航到指定的uri
     * @param uri
     * @param context
     */
    public static void navigateUriWithContext(Uri uri, Context context) {
        navigate(uri, context, null);
    }
    
    /**
     * 导航到指定的uri
     * @param url
     */
    public static void navigateUrl(String url) {
        navigate(Uri.parse(url), null, null);
    }
    
    /**
     * 跳转到指定的uri, 使用给定的上下文
     * @param url
     * @param context
     */
    public static void navigateUrlWithContext(String url, Context context) {
        navigate(Uri.parse(url), context, null);
    }
    
    /**
     * 导航到指定的url
     * @param url
     * @param callback
     */
    public static void navigateUrlWithCallback(String url, NavigationCallback callback) {
        navigate(Uri.parse(url), null, callback);
    }
    
    /**
     * 导航到指定的uri
     * @param uri
     * @param context
     * @param callback
     */
    public static void navigate(Uri uri, Context context, NavigationCallback callback) {
        // Maps each query parameter name to its value.
        Map<String, String> params = TextUtils.splitQueryParameters(uri);

        // This fixed extra is set before the query parameters are copied, so a parameter with the
        // same key replaces it.
        Postcard postcard = ARouter.getInstance().build(StringCipher.encrypt(""))
                .withString(StringCipher.encrypt(""), StringCipher.encrypt(""));
        if (params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Values that match either compared string, ignoring case, are stored as booleans.
                // Boolean.parseBoolean gives true only for "true" in any case; every other value
                // becomes false.
                if (value.toLowerCase().equals(StringCipher.encrypt("")) || value.toLowerCase().equals(StringCipher.encrypt(""))) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            }
        }
        // Runs after the query parameters are copied, so a host supplied in the URI's query
        // decides the permission.
        putLocationPermission(postcard);
        // The context and callback may be null, as passed by the overloads.
        postcard.navigation(context, callback);
    }

    /**
     * 设置页面是否可以获取位置权限
     */
    private static Postcard putLocationPermission(Postcard postcard) {
        // A missing or empty host extra, or a host not in locationHosts, leaves the postcard
        // unchanged; only a listed host adds WebPermissionType.LOCATION.
        String host = postcard.getExtras().getString(StringCipher.encrypt(""));
        if(!android.text.TextUtils.isEmpty(host) && locationHosts.contains(host)) {
            postcard.withSerializable(StringCipher.encrypt(""), WebPermissionType.LOCATION);
        }
        return postcard;
    }

    /**
     * 打开指定的页面
     * @param page
     */
    public static void openPage(String page) {
        // The page name and a boolean false are sent as extras to a fixed route.
        ARouter.getInstance().build(StringCipher.encrypt(""))
                .withBoolean(StringCipher.encrypt("") , false)
                .withString(StringCipher.encrypt(""), page).navigation();
    }
    
    /**
     * 打开指定的页面
     * @param page
     * @param params
     */
    public static void openPageWithParams(String page, String params) {
        // Same route as openPage, but carries params as a string extra instead of the boolean.
        ARouter.getInstance().build(StringCipher.encrypt(""))
                .withString(StringCipher.encrypt(""), params)
                .withString(StringCipher.encrypt(""), page).navigation();
    }
    
    /**
     * 打开指定的页面
     * @param uri
     */
    public static void launchUri(Uri uri) {
        Map<String, String> params = TextUtils.splitQueryParameters(uri);

        final String callbackId = params.get(StringCipher.encrypt(""));

        String launchScheme = params.get(StringCipher.encrypt(""));
        String launchParamsJsonStr = params.get(StringCipher.encrypt(""));

        // The scheme entry is always put, even when that query parameter is absent. The launch
        // parameters are added as a parsed fastjson object only when non-empty.
        JSONObject json = new JSONObject();
        json.put(StringCipher.encrypt(""), launchScheme);
        if (!android.text.TextUtils.isEmpty(launchParamsJsonStr)) {
            JSONObject launchParamsJson = JSON.parseObject(launchParamsJsonStr);
            json.put(StringCipher.encrypt(""), launchParamsJson);
        }

        // The launch starts before any callback event, so the event goes out after
        // LaunchManager.launch returns.
        LaunchManager.launch(ActivityUtils.getTopActivity(), json.toString());

        //如果是回调类型的，通知回调调用者
        if (!android.text.TextUtils.isEmpty(callbackId)) {
            try {
                // The event payload uses org.json because JsBridge.sendEvent takes that type,
                // unlike the fastjson object built for the launch.
                org.json.JSONObject params1 = new org.json.JSONObject();
                params1.put(StringCipher.encrypt(""), callbackId);

                JsBridge.sendEvent(StringCipher.encrypt(""), params1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 打开指定的URL
     * @param url
     */
    public static void openUrl(String url) {
        // Parses the URL string and delegates to launchUri.
        launchUri(Uri.parse(url));
    }
}
