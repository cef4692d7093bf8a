/*
 * Gives callers a single cached INewUserService. The first call looks one up through
 * AppModuleService; when none is registered, it caches an empty anonymous implementation that
 * relies only on the interface's default methods.
 */
package com.obraren.business.service.newuser;

import com.obraren.business.service.AppModuleService;

/**
 * 新用户流程入口：优先使用注册的新用户服务，没有时使用默认流程。
 */
public class NewUserProcess {

    private static INewUserService sNewUserService;

    public static INewUserService getNewUserService() {
        if (sNewUserService == null) {
            INewUserService service = AppModuleService.getService(INewUserService.class);
            sNewUserService = service != null ? service : new INewUserService() {
            };
        }
        return sNewUserService;
    }
}
