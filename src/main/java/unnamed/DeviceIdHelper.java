/*
 * Returns the Android ID as a device identifier and caches it in a static field, so later calls
 * skip the system lookup. A remote service switch can block the lookup entirely. Debug builds may
 * replace the value with a custom ID from ChannelInfo.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.BuildUtils;

/**
 * <pre>
 * desc : 获取设备号，使用AndroidId方式获取
 * </pre>
 */

public class DeviceIdHelper {

    private static String cachedDeviceId = "";

    /**
     * 默认获取设备号的接口，使用AndroidId
     *
     * @param context 上下文
     * @return 设备号，获取成功后会被缓存
     */
    public static String getDeviceId(Context context) {

        // A non-empty cache returns at once. The disable switch below is therefore only checked
        // until an ID has been cached, and clearCache restores that check.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        if (ProviderRouter.getInstance().getQuinaryService() != null
                && ProviderRouter.getInstance().getQuinaryService().isDisableAndroidId()) {
            AppLogger.log(StringCipher.encrypt(""));
            return "";
        }

        if (context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringCipher.encrypt(""));
            // A null system result is stored as empty, so the next call tries the lookup again.
            cachedDeviceId = androidId == null ? "" : androidId;
        }

        // In debug builds a non-empty custom ID overrides whatever was read, and because it lands
        // in the cache it persists until clearCache.
        if (BuildUtils.isDebugMode()) {
            String deviceId = ChannelInfo.getCustomDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                cachedDeviceId = deviceId;
            }
        }

        return cachedDeviceId;
    }

    /** 丢弃缓存的设备号 */
    public static void clearCache() {
        cachedDeviceId = "";
    }

}
