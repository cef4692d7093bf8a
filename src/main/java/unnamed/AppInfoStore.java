/*
 * Storage for the debug panel. The device id comes from DeviceIdHelper for the app context, and a
 * custom channel is kept in preferences under a class-qualified key.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.PreferenceUtils;

/**
 * 调试面板读写的应用信息：设备号与自定义渠道号
 */
public final class AppInfoStore {

    private static final String KEY_CHANNEL = AppInfoStore.class.getName() + ".channel";

    private AppInfoStore() {
    }

    public static String getDeviceId() {
        return DeviceIdHelper.getDeviceId(Utils.getApp());
    }

    /** 自定义渠道号，空串表示恢复默认 */
    public static void setChannel(Context context, String channel) {
        // Null is stored as an empty string, so getChannel returns an empty string in both cases.
        PreferenceUtils.putString(KEY_CHANNEL, channel == null ? "" : channel);
    }

    public static String getChannel() {
        return PreferenceUtils.getString(KEY_CHANNEL, "");
    }
}
