package com.obraren.tool.network;

import android.app.Application;

import unnamed.RequestBuilder2;
import unnamed.RequestBuilder3;

/**
 * 网络模块初始化
 */
public final class NetworkHelper {

    private static Application application;

    private NetworkHelper() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** GET 请求 */
    public static RequestBuilder2 get(String url) {
        return new RequestBuilder3().get(url);
    }

    /** POST 请求，参数以表单提交 */
    public static RequestBuilder2 post(String url) {
        return new RequestBuilder3().post(url);
    }
}
