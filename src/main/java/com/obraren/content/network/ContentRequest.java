/*
 * Wraps one POST to the content service, sent to the base URL from CommerceApiUtils plus a
 * relative path, and hands the JSON reply to a Parser. Callers chain success and fail, then call
 * request or requestAfterLogin, which just calls request. All instances share one lazily created
 * Volley queue held in a static field.
 */
package com.obraren.content.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import unnamed.CommerceApiUtils;

/**
 * 内容模块的一次 POST 请求：地址是内容服务的 baseUrl 加 path，返回的 json（有 data 时取 data）交给 parser 转成结果
 */
public final class ContentRequest<T> {

    public interface Parser<T> {
        T parse(JSONObject json);
    }

    private final Context context;
    private final String path;
    private final JSONObject body;
    private final Parser<T> parser;
    private Response.Listener<T> success;
    private Response.ErrorListener fail;

    private static RequestQueue requestQueue;

    /**
     * Package-private, so requests are built by the controllers in this package; keeping the
     * application context means a queued request does not hold an Activity.
     */
    ContentRequest(Context context, String path, JSONObject body, Parser<T> parser) {
        this.context = context.getApplicationContext();
        this.path = path;
        this.body = body;
        this.parser = parser;
    }

    /**
     * Both listeners are optional: with none set, the parsed result or the error is dropped.
     * Calling again replaces the earlier listener.
     */
    public ContentRequest<T> success(Response.Listener<T> listener) {
        this.success = listener;
        return this;
    }

    public ContentRequest<T> fail(Response.ErrorListener listener) {
        this.fail = listener;
        return this;
    }

    /**
     * 账号由广告 SDK 的网络层带上，这里直接发出请求
     */
    public void requestAfterLogin() {
        request();
    }

    public void request() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, CommerceApiUtils.getBaseUrl() + path, body,
                response -> {
                    // When the reply has an object under data, the parser gets only that object;
                    // otherwise it gets the whole reply. For example, {"data":{"placeId":"p"}}
                    // reaches the parser as {"placeId":"p"}.
                    JSONObject data = response.optJSONObject("data");
                    T result = parser.parse(data == null ? response : data);
                    if (success != null) {
                        success.onResponse(result);
                    }
                },
                error -> {
                    if (fail != null) {
                        fail.onErrorResponse(CommerceApiUtils.localizeError(error));
                    }
                });
        getQueue(context).add(request);
    }

    /**
     * Synchronized on the class, so two threads sending their first request at once still create a
     * single queue; later calls reuse it.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
