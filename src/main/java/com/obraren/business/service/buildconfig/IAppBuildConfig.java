/*
 * Build values the shell project supplies at runtime through its implementation of this interface,
 * each read as a method rather than a constant. Most are String ids, keys and ad positions;
 * DEFAULT_CHANNEL is an int and NEED_FREE_VIDEO_PROCESS a boolean. The speed-up ad positions come
 * in new and old pairs.
 */
package com.obraren.business.service.buildconfig;

import com.obraren.business.service.IAppModuleService;

/**
 * 由壳工程提供的编译配置
 */
public interface IAppBuildConfig extends IAppModuleService {

    String XIAOMI_APP_ID();

    String XIAOMI_APP_KEY();

    String OPPO_APP_KEY();

    String OPPO_APP_SECRET();

    String PRODUCT_ID();

    int DEFAULT_CHANNEL();

    String SIGMOB_APP_ID();

    String SIGMOB_APP_KEY();

    String PAP_APP_PM_ID();

    String KUAI_SHOU_APP_ID();

    String KUAI_SHOU_SOURCE_VIDEO_ID();

    boolean NEED_FREE_VIDEO_PROCESS();

    /**
     * 应用信息页的校验密码
     */
    String APP_INFO_CHECK_PWD();

    /**
     * 加速页激励视频广告位（新/旧样式）
     */
    String SPEED_UP_NEW_REWARD_AD_POSITION();

    String SPEED_UP_OLD_REWARD_AD_POSITION();

    /**
     * 加速结果页信息流广告位（新/旧样式）
     */
    String SPEED_UP_NEW_FLOW_AD_POSITION();

    String SPEED_UP_OLD_FLOW_AD_POSITION();
}
