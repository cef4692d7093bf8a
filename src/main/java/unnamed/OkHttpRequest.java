/*
 * Runs a NetRequest over OkHttp while keeping Volley-style listeners. execute builds a POST whose
 * JSON body comes from transformJson and whose Authorization header comes from transformHearer
 * merged with the builder's extra headers. It enqueues the call on the shared client and routes
 * the reply through parseResponse or deliverError. Success means a JSON body whose code equals
 * HTTP_CODE_SUCCESS; only its data object then reaches the success listener, and anything else
 * becomes a Volley error. cancel drops both listeners, so later replies produce no callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.CodecUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 请求封装
 * 实现请求参数 统一的 Request Header
 */
public final class OkHttpRequest extends NetRequest {

    /**
     * The builder's headers map is merged into the auth header; its requestBuilder was passed to
     * the parent constructor.
     */
    private ContentRequestBuilder params;

    /**
     * Set by execute and cleared by cancel; only the most recent call is tracked.
     */
    private Call call;

    public OkHttpRequest(ContentRequestBuilder params) {
        super(params.requestBuilder);
        this.params = params;
    }

    /**
     * Runs on an OkHttp dispatcher thread, so listeners are called off the main thread.
     */
    private void parseResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        Exception exception;
        if (body == null) {  // 服务器异常
            exception = new NullPointerException("无响应体");
            deliverError(exception);

        } else { // 数据正常
            // The whole body is read and decoded by CodecUtils before JSON parsing. An IOException
            // from bytes() propagates out of this method.
            String content = CodecUtils.decode(body.bytes());
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(content);
                // 获取服务器返回code
                int code = jsonObject.optInt("code");
                // 拿到服务器返回数据
                if (code == HTTP_CODE_SUCCESS) {
                    // Replaces the envelope with its data field. optJSONObject gives null when
                    // data is absent or is not an object, and the listener then receives that
                    // null.
                    jsonObject = jsonObject.optJSONObject("data");

                    // 当前请求监听存在 则 回调
                    if (successListener != null) {
                        successListener.onResponse(jsonObject);
                    }

                } else {
                    // A missing code reads as 0 through optInt. For example, code 500 with msg "x"
                    // becomes a StarbabaServerError carrying 500 and "x".
                    String msg = jsonObject.optString("msg");
                    VolleyError error = new StarbabaServerError();
                    ((StarbabaServerError) error).setErrorCode(code);
                    ((StarbabaServerError) error).setMessage(msg);
                    deliverError(error);
                }

            } catch (JSONException e) {
                // A body that is not a JSON object ends up here as a parse error.
                deliverError(e);
            }
        }
    }

    /**
     * Does nothing when there is no error listener, for example after cancel. A null from
     * toServerError is also dropped.
     */
    private void deliverError(Exception e) {
        if (errorListener == null) {
            return;
        }

        //转换异常
        VolleyError error = CommerceApiUtils.toServerError(e);
        if (error != null) {
            //调用错误回调
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * 构建 request
     */
    private Request buildRequest() {
        // Always a POST, whatever method the builder was given.
        Request request = new Request.Builder()
                .url(url)
                .post(buildBody()) // 设置请求参数为JSON对象
                .headers(buildHeaders()) // 设置请求头
                .build();
        return request;
    }

    /**
     * 构建 RequestBody
     */
    private RequestBody buildBody() {
        return RequestBody.create(MediaType.parse("application/json"),
                transformJson().toString());
    }

    public static void dispatchResponse(OkHttpRequest okHttpRequest, Response response)
            throws IOException {
        okHttpRequest.parseResponse(response);
    }

    public static void dispatchError(OkHttpRequest okHttpRequest, Exception e) {
        okHttpRequest.deliverError(e);
    }

    /**
     * 返回参数体 Headers
     */
    private Headers buildHeaders() {
        // PS: Headers 使用 Authorization 字段
        String token = null;
        // A JSONException while building the header is logged, and the request then goes out with
        // no token.
        try {
            token = transformHearer(false);
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        // Empty or missing header text means no headers at all, rather than an empty Authorization
        // value.
        if (token == null || token.isEmpty()) {
            return Headers.of();
        }
        // The whole merged JSON header text is sent as the single Authorization value.
        Headers headers = new Headers.Builder()
                .add("Authorization", token)
                .build();
        return headers;
    }

    /**
     * 根据参数体 处理出完整的头部参数
     */
    @Override
    public String transformHearer(boolean needUserInfo) throws JSONException {
        // Keys already present in the parent's header JSON win, and the extra builder headers only
        // fill the keys it lacks. For example, parent {a:1} with extras {a:2,b:3} gives {a:1,b:3}.
        String res = super.transformHearer(needUserInfo);
        Map<String, String> requestBaseHeader = params.headers;
        // When the parent returns empty text or there is no headers map, the parent's text is
        // returned unchanged.
        if (!TextUtils.isEmpty(res) && null != requestBaseHeader) {
            JSONObject headers = new JSONObject(res);
            Set<String> keys = requestBaseHeader.keySet();
            for (String key : keys) {
                if (!headers.has(key)) {
                    headers.put(key, requestBaseHeader.get(key));
                }
            }
            res = headers.toString();
        }
        return res;
    }

    /**
     * 根据参数体 处理出完整的参数体
     */
    @Override
    public JSONObject transformJson() {
        return super.transformJson();
    }

    public final void execute() {
        // 每次请求对应一个Call对象
        call = HttpClientHolder.getClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatchError(OkHttpRequest.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that arrives after cancel is dropped here. A failure after cancel still
                // reaches deliverError, which then finds no listener.
                if (call.isCanceled()) {
                    return;
                }
                dispatchResponse(OkHttpRequest.this, response);
            }
        });
    }

    /**
     * The listeners are cleared even when there is no call, so a cancelled request reports nothing
     * afterwards.
     */
    public final void cancel() {
        if (null != call && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        this.errorListener = null;
        this.successListener = null;
    }

    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> onResponse) {
        this.successListener = onResponse;
    }

    public void setErrorListener(com.android.volley.Response.ErrorListener onError) {
        this.errorListener = onError;
    }
}
