/*
 * Plain public fields, all null until filled; platform holds a ContentConfigPlatform string.
 */
package com.obraren.content.model;

/**
 * 按内容id从服务端取回的配置：平台、平台的资源id、广告位
 */
public class ContentConfig {

    public String platform;
    public String sourceId;
    public String adPosId;
}
