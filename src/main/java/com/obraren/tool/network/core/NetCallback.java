package com.obraren.tool.network.core;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.HttpRequest2;
import unnamed.RequestCall;

/**
 * 经 Volley 发出请求（Volley 在主线程回调）；响应体为 JSON，
 * 取 {@link #pick} 选出的部分按回调声明的泛型类型解析。
 * 网络、HTTP 状态或解析出错时回调 onFailure(code, msg)。
 */
public abstract class NetCallback implements BaseRequest {

    private static RequestQueue queue;
    private final Context context;

    protected NetCallback(Context context) {
        this.context = context;
    }

    /** 从响应 JSON 中取出要解析的部分 */
    protected abstract Object pick(Object json);

    @Override
    public <T> RequestCall send(final HttpRequest2 request, final IResponse<T> response) {
        final Type type = responseType(response);
        final boolean get = request.method == 1;
        StringRequest stringRequest = new StringRequest(get ? Request.Method.GET : Request.Method.POST,
                get ? withQuery(request.url, request.params) : request.url,
                body -> {
                    T data;
                    try {
                        data = parse(body, type);
                    } catch (Exception e) {
                        response.onFailure("-1", String.valueOf(e.getMessage()));
                        return;
                    }
                    response.onSuccess(data);
                },
                error -> response.onFailure(error.networkResponse == null ? "-1"
                        : String.valueOf(error.networkResponse.statusCode), String.valueOf(error.getMessage()))) {
            @Override
            public Map<String, String> getHeaders() {
                return request.headers == null ? new HashMap<>() : request.headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return get ? null : strings(request.params);
            }
        };
        stringRequest.setShouldCache(false);
        queue(context).add(stringRequest);
        return new RequestCall();
    }

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            // Volley.newRequestQueue also names the legacy Apache stack, which newer Android lacks
            queue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(
                    new java.io.File(context.getCacheDir(), "volley")),
                    new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack()));
            queue.start();
        }
        return queue;
    }

    private static Map<String, String> strings(Map<String, Object> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    private static String withQuery(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : strings(params).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** 回调对象实现 IResponse<X> 时取 X，否则为 Object */
    private static Type responseType(IResponse<?> response) {
        for (Type type : response.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == IResponse.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, Type type) {
        Object json = pick(JSON.parse(body));
        if (json == null) {
            return null;
        }
        if (type instanceof Class && ((Class<?>) type).isInstance(json)) {
            return (T) json;
        }
        return JSON.parseObject(JSON.toJSONString(json), type);
    }
}
