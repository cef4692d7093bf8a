package com.obraren.business.permission;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface RequestCallback {

    /**
     * 已经获得了用户手动授予的权限
     * @param grantedPermissions    已经授予的权限列表
     */
    void onHasGranted(List<String> grantedPermissions);

    /**
     * 有未授予的权限
     * @param deniedPermissions     需要请求授予的权限列表
     */
    void onNotHasGranted(List<String> deniedPermissions);

    /**
     * 处于授予时间限制内
     * @param timeLimitPermissions  被时间限制了的权限列表
     */
    void onTimeLimit(List<String> timeLimitPermissions);

    /**
     * 权限请求结果
     *
     * @param allGranted                    是否所有权限都进行了授予
     * @param grantedList                   已经授予的权限列表
     * @param deniedList                    未授予的权限列表
     * @param forwardToSettingsPermissions  未授予且不再提示的权限列表
     */
    void onResult(boolean allGranted,
                  List<String> grantedList,
                  List<String> deniedList,
                  List<String> forwardToSettingsPermissions);
}
