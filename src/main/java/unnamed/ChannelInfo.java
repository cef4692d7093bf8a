/*
 * Reads the channel and device id set during debugging from preferences, under keys built from
 * this class's name. Both return an empty string when nothing has been stored.
 */
package unnamed;

import com.obraren.tool.utils.PreferenceUtils;

/**
 * 调试时自定义的渠道与设备 id（未设置时为空）
 */
public final class ChannelInfo {

    public static String getCustomChannel() {
        return PreferenceUtils.getString(ChannelInfo.class.getName() + ".channel", "");
    }

    public static String getCustomDeviceId() {
        return PreferenceUtils.getString(ChannelInfo.class.getName() + ".deviceId", "");
    }
}
