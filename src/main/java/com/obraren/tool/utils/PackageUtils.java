/*
 * Reads the version name and version code of any installed package through one shared lookup. That
 * lookup returns null on failure, and the getters then return an empty string and zero.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取安装包版本信息，读取失败时返回空值
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * A flags value of 0 asks for no optional sections, which is enough for the version fields.
     */
    private static PackageInfo info(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        // An installed package without a versionName also yields an empty string, not null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? 0 : info.versionCode;
    }
}
