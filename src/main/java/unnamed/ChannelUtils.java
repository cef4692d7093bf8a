/*
 * Reads channel data from the installed APK through ChannelReader. Each public lookup first
 * resolves the APK path from ApplicationInfo.sourceDir. If that path is null or empty, the lookup
 * returns null, or the supplied default for getChannel. Otherwise the APK file is handed to
 * ChannelReader. These methods keep no cache, so each call goes to ChannelReader again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 * Android 渠道工具类
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * def is used only when getChannelInfo yields null, not when a ChannelInfo is found but holds
     * no channel.
     */
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String def) {
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return def;
        }
        return channelInfo.getChannel();
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        String apkPath = null;
        // Any Throwable raised while reading ApplicationInfo is swallowed and yields null, which
        // callers treat like a missing path.
        try {
            ApplicationInfo pi = context.getApplicationInfo();
            if (pi == null) {
                return null;
            }
            apkPath = pi.sourceDir;
        } catch (Throwable e) {
        }
        return apkPath;
    }

    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> channelMap = getChannelMap(context);
        if (channelMap == null) {
            return null;
        }
        return channelMap.get(key);
    }

    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes a null default, so the result is null whenever no channel info can be read.
        return getChannel(context, null);
    }

}
