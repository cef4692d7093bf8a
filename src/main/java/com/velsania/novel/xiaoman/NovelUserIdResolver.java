/*
 * Chooses the user id for the novel pages. The caller's id is kept unless auto-account mode is on
 * and a user service is registered. In that case the id comes from the getWxUserInfo result, or,
 * when there is no result, from the module's device id, falling back to the Android ID when that
 * is empty.
 */
package com.velsania.novel.xiaoman;

import android.text.TextUtils;

import com.obraren.content.novel.NovelParams;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.Machine;

public final class NovelUserIdResolver {

    public static String resolveUserId(NovelParams params) {
        String userId = params.getUserId();
        // If the service locator has no user service, the caller's id is kept even in auto-account
        // mode.
        if (params.isAutoAccount()) {
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult result = userService.getWxUserInfo();
                if (result != null) {
                    // A non-null result's id is used as is, even when it is empty.
                    userId = result.getUserId();
                } else {
                    IModuleSceneAdService moduleService = ServiceLocator.getService(IModuleSceneAdService.class);
                    String deviceId = moduleService == null ? null : moduleService.getMidInfoDeviceId();
                    // Example: with no module service the device id is null, so the Android ID
                    // from the user service's application context is returned.
                    userId = TextUtils.isEmpty(deviceId) ? Machine.getAndroidId(userService.getApplicationContext()) : deviceId;
                }
            }
        }
        return userId;
    }
}
