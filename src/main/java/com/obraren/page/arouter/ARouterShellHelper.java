/*
 * Decides whether a path can be shown in ARouterShellActivity: it must be non-empty, start with a
 * slash and resolve to a registered route of type FRAGMENT.
 */
package com.obraren.page.arouter;

import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouterShellActivity 能承载的路由：已注册的 Fragment 页面
 */
public class ARouterShellHelper {

    public static boolean isValidPath(String targetPath) {
        // For example, null or "main/speed" fails here before any route lookup.
        if (TextUtils.isEmpty(targetPath) || !targetPath.startsWith("/")) {
            return false;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(targetPath);
            // completion fills in the route type and throws NoRouteFoundException for an
            // unregistered path, which is treated as invalid.
            LogisticsCenter.completion(postcard);
            return postcard.getType() == RouteType.FRAGMENT;
        } catch (NoRouteFoundException e) {
            return false;
        }
    }
}
