package com.obraren.business.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import unnamed.AppContextProvider;

/**
 * 权限检查
 */
public class PermissionHelper {

    /**
     * 是否有定位权限（读取WiFi列表需要）
     */
    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(AppContextProvider.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 能否读取WiFi信息：与定位权限相同
     */
    public static boolean canReadWifiInfo() {
        return hasLocationPermission();
    }
}
