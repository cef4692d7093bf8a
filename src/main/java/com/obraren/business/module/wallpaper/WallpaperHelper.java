/*
 * Static live-wallpaper helpers: a package comparison tells whether the active wallpaper belongs
 * to this app, and a fixed chooser intent lets callers send the user to pick one.
 */
package com.obraren.business.module.wallpaper;

import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;

/**
 * 动态壁纸：判断本应用壁纸是否在使用，以及生成去设置壁纸的 Intent
 */
public class WallpaperHelper {

    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 当前动态壁纸是否为本应用的壁纸服务
     */
    public static boolean isWallpaperServiceActive(Application application) {
        if (application == null) {
            return false;
        }
        WallpaperInfo info = WallpaperManager.getInstance(application).getWallpaperInfo();
        // getWallpaperInfo gives null when no live wallpaper is set, which counts as inactive.
        return info != null && application.getPackageName().equals(info.getPackageName());
    }

    /**
     * 打开系统动态壁纸选择页
     */
    public Intent createWallpaperIntent() {
        return new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    }
}
