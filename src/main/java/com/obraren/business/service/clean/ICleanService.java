package com.obraren.business.service.clean;

import com.obraren.business.service.IAppModuleService;

/**
 * 清理模块服务
 */
public interface ICleanService extends IAppModuleService {
}
