package com.obraren.business.service.tab;

import com.obraren.business.service.IAppModuleService;

import java.util.Map;

/**
 * tab控制服务
 */
public interface ITabService extends IAppModuleService {

    /**
     * 获取tab锁配置，key为tab名
     */
    Map<String, TabTransferInfoBean> getControls();

    /**
     * 点击被控制的tab时执行
     *
     * @param controlTab 被控制的tab
     * @param clickTitle 点击的tab标题
     */
    void runnableWhenControlTab(String controlTab, String clickTitle);

    /**
     * 点击tab
     */
    void clickTab(String title);
}
