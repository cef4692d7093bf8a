/*
 * Maps IAppBuildConfig queries onto constants. The default channel, the free-video switch and the
 * four speed-up ad positions are read from BuildConfig fields, while the other getters return
 * fixed literals.
 */
package com.obraren.app;

import android.app.Application;

import com.obraren.business.service.buildconfig.IAppBuildConfig;

/**
 * 应用的构建配置，供各模块通过 AppModuleService 读取。
 * 第三方平台的 id 与密钥不随本构建提供，为空；应用信息页的校验密码也不提供。
 */
public class AppBuildConfig implements IAppBuildConfig {

    /**
     * Leaves the application unused, since none of the getters below depend on anything set here.
     */
    @Override
    public void init(Application application) {
    }

    @Override
    public String XIAOMI_APP_ID() {
        return "";
    }

    @Override
    public String XIAOMI_APP_KEY() {
        return "";
    }

    @Override
    public String OPPO_APP_KEY() {
        return "";
    }

    @Override
    public String OPPO_APP_SECRET() {
        return "";
    }

    @Override
    public String PRODUCT_ID() {
        return "";
    }

    @Override
    public int DEFAULT_CHANNEL() {
        // The channel is held as a string, and parseInt throws NumberFormatException unless it is
        // a plain decimal integer; for example "1024" becomes 1024.
        return Integer.parseInt(BuildConfig.channelIdNumber);
    }

    @Override
    public String SIGMOB_APP_ID() {
        return "";
    }

    @Override
    public String SIGMOB_APP_KEY() {
        return "";
    }

    @Override
    public String PAP_APP_PM_ID() {
        return "";
    }

    @Override
    public String KUAI_SHOU_APP_ID() {
        return "";
    }

    @Override
    public String KUAI_SHOU_SOURCE_VIDEO_ID() {
        return "";
    }

    @Override
    public boolean NEED_FREE_VIDEO_PROCESS() {
        return BuildConfig.featureEnabled;
    }

    @Override
    public String APP_INFO_CHECK_PWD() {
        // Returns null rather than an empty string, unlike the other text getters, so a caller
        // comparing a password against it must handle null first.
        return null;
    }

    @Override
    public String SPEED_UP_NEW_REWARD_AD_POSITION() {
        // New and old reward positions use placement ids five and eight, and new and old flow
        // positions use six and four; keep these pairings together when editing.
        return BuildConfig.adPlacementIdFive;
    }

    @Override
    public String SPEED_UP_OLD_REWARD_AD_POSITION() {
        return BuildConfig.adPlacementIdEight;
    }

    @Override
    public String SPEED_UP_NEW_FLOW_AD_POSITION() {
        return BuildConfig.adPlacementIdSix;
    }

    @Override
    public String SPEED_UP_OLD_FLOW_AD_POSITION() {
        return BuildConfig.adPlacementIdFour;
    }
}
