/*
 * Static shortcuts that fetch the instance from ConfigManager.getInstance for the given context on
 * every call and forward to the matching method, so callers need not hold a manager reference
 * themselves.
 */
package unnamed;

import android.content.Context;

/**
 * ConfigManager 的静态访问入口
 */

public class AppConfigHelper {

    public static String getSettingString(Context context, String key) {
        ConfigManager manager = ConfigManager.getInstance(context);
        return manager.getSettingString(key);
    }

    public static boolean isSettingEnabled(Context context) {
        return ConfigManager.getInstance(context).isSettingEnabled();
    }

    public static String getSettingValue(Context context, String name) {
        return ConfigManager.getInstance(context).getSettingValue(name);
    }

    public static String getSettingKey(Context context) {
        return ConfigManager.getInstance(context).getSettingKey();
    }

    public static String getSettingName(Context context) {
        return ConfigManager.getInstance(context).getSettingName();
    }
}
