package com.obraren.tool.bucket;

/**
 * 接口域名：primary 为测试服，secondary 为正式服
 */
public final class BucketConfig {

    private static final BucketConfig INSTANCE = new BucketConfig();

    private BucketConfig() {
    }

    public static BucketConfig getInstance() {
        return INSTANCE;
    }

    public String getPrimaryHost() {
        return ServerBucket.getInstance().getFirstApiHost();
    }

    public String getSecondaryHost() {
        return ServerBucket.getInstance().getSecondApiHost();
    }
}
