package com.obraren.tool.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：读取 AndroidManifest 的 meta-data "CHANNEL"，没有时为空串
 */
public final class ChannelUtils {

    private static final String KEY = "CHANNEL";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(KEY) != null) {
                return String.valueOf(info.metaData.get(KEY));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        return "";
    }
}
