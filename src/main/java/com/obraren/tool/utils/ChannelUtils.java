/*
 * Resolves the channel string. A non-empty value from AppInfoStore wins; otherwise the CHANNEL
 * meta-data in this app's manifest is used; otherwise the result is an empty string.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import unnamed.AppInfoStore;

/**
 * 渠道号：调试面板设置的自定义渠道号优先，否则读取 AndroidManifest 的 meta-data "CHANNEL"，没有时为空串
 */
public final class ChannelUtils {

    private static final String KEY = "CHANNEL";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        String custom = AppInfoStore.getChannel();
        if (!custom.isEmpty()) {
            return custom;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(KEY) != null) {
                // Bundle.get returns an Object, and String.valueOf also turns meta-data parsed as
                // a number into text, for example an integer 12 becomes 12.
                return String.valueOf(info.metaData.get(KEY));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }
        return "";
    }
}
