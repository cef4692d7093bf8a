package com.obraren.tool.bucket;

/**
 * 产品信息；产品 id 取自设置 "app.product.id"（系统属性），未设置时为空串
 */
public final class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();

    private BucketManager() {
    }

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public String getProductId() {
        return System.getProperty("app.product.id", "");
    }
}
