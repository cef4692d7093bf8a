/*
 * Persists debug-panel host overrides in PreferenceUtils under two fixed keys and reads them back.
 * A null host is stored as an empty string, so the getters return empty both when nothing was ever
 * set and after a set with null.
 */
package unnamed;

import android.app.Activity;

import com.obraren.tool.utils.PreferenceUtils;

/**
 * 调试面板切换服务器：记下选中的接口/H5 域名，调试模式下 ServerHosts 优先使用
 */
public final class ServerSwitcher {

    private static final String KEY_API_HOST = "debug_switched_api_host";
    private static final String KEY_H5_HOST = "debug_switched_h5_host";

    private ServerSwitcher() {
    }

    public static void setApiHost(Activity activity, String host) {
        PreferenceUtils.putString(KEY_API_HOST, host == null ? "" : host);
    }

    public static void setH5Host(Activity activity, String host) {
        PreferenceUtils.putString(KEY_H5_HOST, host == null ? "" : host);
    }

    /** 切换过的接口域名，没有时为空串 */
    public static String getApiHost() {
        return PreferenceUtils.getString(KEY_API_HOST, "");
    }

    /** 切换过的 H5 域名，没有时为空串 */
    public static String getH5Host() {
        return PreferenceUtils.getString(KEY_H5_HOST, "");
    }
}
