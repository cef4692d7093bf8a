package com.obraren.tool.network;

import com.obraren.tool.utils.PreferenceUtils;

/**
 * 用户信息与接口地址拼接。未登录时用户 id 为空串
 */
public final class UserInfoManager {

    private static final String KEY_USER_ID = "user_id";
    private static volatile String serveAccessToken = "";

    private UserInfoManager() {
    }

    public static String getUserId() {
        return PreferenceUtils.getString(KEY_USER_ID, "");
    }

    public static void setServeAccessToken(String token) {
        serveAccessToken = token == null ? "" : token;
    }

    public static String getHost(boolean debug) {
        return HostConfig.getHost(debug);
    }

    /** 当前域名 + 路径 */
    public static String buildUrl(String path) {
        String host = getHost(!NetworkEnvironment.isProduction());
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        return host + path;
    }

    /**
     * 请求的基础参数：用户 id 与时间戳
     */
    public static org.json.JSONObject getBaseParams(android.content.Context context) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("userId", getUserId());
            params.put("timestamp", System.currentTimeMillis());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
