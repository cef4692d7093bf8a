/*
 * Holds one SharedPreferences file, named after the app package, for long values. init must run
 * before the getters and putters; until it does, reads return -1 and writes are dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class InfocPrefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        if (context == null) {
            InfocLogger.logError("init error ，context is null");
            return;
        }
        // For a package a.b the file is a.b_infoc_config_pref.
        String fileName = context.getPackageName() + "_infoc_config_pref";
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static long getLongValue(String key) {
        if (TextUtils.isEmpty(key)) {
            // An empty key returns 0, the same value as an unset key, while -1 below marks a store
            // that was never initialized.
            return 0;
        }
        if (preferences == null) {
            InfocLogger.logError("操作异常：SPUtils.getLongValue  mShardPreferences == null");
            return -1;
        }
        return preferences.getLong(key, 0);
    }

    public static void putLongValue(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (preferences == null) {
            InfocLogger.logError("操作异常：SPUtils  mShardPreferences == null");
            return;
        }
        // commit writes synchronously on the calling thread.
        preferences.edit().putLong(key, value).commit();
    }
}
