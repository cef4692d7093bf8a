/*
 * Maps each constant to the lowercase string used in ContentConfig.platform. getPlatform returns
 * that string, so KS_VIDEO gives "ks_video".
 */
package com.obraren.content.model;

/**
 * ContentConfig.platform 的取值
 */
public enum ContentConfigPlatform {
    XIAOMAN("xiaoman"),
    CSJ_NOVEL("csj_novel"),
    CSJ_VIDEO("csj_video"),
    CSJ_INFO("csj_info"),
    KS_VIDEO("ks_video"),
    KS_SHOP("ks_shop"),
    BAIDU("baidu");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
