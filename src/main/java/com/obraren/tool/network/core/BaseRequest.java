package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.HttpRequest2;
import unnamed.RequestCall;

/**
 * 请求的执行者：发出请求，把响应解析为回调需要的类型后在主线程回调
 */
public interface BaseRequest {

    <T> RequestCall send(HttpRequest2 request, IResponse<T> response);
}
