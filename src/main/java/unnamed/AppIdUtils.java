/*
 * Returns the numeric app id string that the build generates into BuildConfig.
 */
package unnamed;

import com.obraren.app.BuildConfig;

/**
 * 应用 id（构建配置）
 */
public final class AppIdUtils {

    private AppIdUtils() {
    }

    public static String getAppId() {
        return BuildConfig.appIdNumeric;
    }
}
