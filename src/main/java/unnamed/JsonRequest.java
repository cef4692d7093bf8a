/*
 * Builds a Volley request on top of BaseRequest. The Builder passes URL, body, timeout and retry
 * settings to a shared RequestBuilder and keeps the two JSON listeners itself; build() hands both
 * to the constructor. When createRequest runs, it makes a NetRequest whose success and failure
 * callbacks go through handleResponse or handleError. Each of these logs the method, URL, body and
 * request key, then forwards to the response handler or the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseRequest;
import com.obraren.sceneadsdk.base.net.BaseRequest.RequestBuilder;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonRequest extends BaseRequest {

    private final Response.Listener<JSONObject> responseListener;

    /**
     * Receives lastJson rather than the server response, so it sees whatever transformJson last
     * produced.
     */
    private final Response.Listener<JSONObject> jsonListener;

    /**
     * Starts as null and is set only by transformJson, so if no transform has run, jsonListener
     * gets null.
     */
    private JSONObject lastJson;

    public static class Builder {

        private final RequestBuilder requestBuilder;

        private Response.Listener<JSONObject> responseListener;
        
        private Response.Listener<JSONObject> jsonListener;

        public Builder(Context context) {
            this.requestBuilder = BaseRequest.requestBuilder(context);
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.requestBuilder.setTimeoutMs(timeoutMs);
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.requestBuilder.setBody(body);
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.requestBuilder.setErrorListener(errorListener);
            return this;
        }

        /**
         * Package-private, unlike the other setters, so only code in this package can attach the
         * transformed-JSON listener.
         */
        Builder setJsonListener(Response.Listener<JSONObject> jsonListener) {
            this.jsonListener = jsonListener;
            return this;
        }
        
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.requestBuilder.setRetryCount(retryCount);
            return this;
        }

        public Builder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        /**
         * The constructor copies the two listener references, so calling setResponseListener or
         * setJsonListener after build does not change the built request.
         */
        public JsonRequest build() {
            return new JsonRequest(this);
        }

        public Builder setUrl(String url) {
            this.requestBuilder.setUrl(url);
            return this;
        }

        public Builder setArrayBody(JSONArray arrayBody) {
            this.requestBuilder.setArrayBody(arrayBody);
            return this;
        }
    }

    protected JsonRequest(Builder builder) {
        super(builder.requestBuilder);
        this.responseListener = builder.responseListener;
        this.jsonListener = builder.jsonListener;
        // Calls jsonListener before responseListener, and either may be null and skipped. For
        // example, with both set, the first gets the cached transformed JSON and the second gets
        // the JSONObject delivered by the network.
        this.responseHandler = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonListener != null) {
                    jsonListener.onResponse(lastJson);
                }

                if (responseListener != null) {
                    responseListener.onResponse(jsonObject);
                }
            }
        };
    }

    /**
     * 请求错误
     */
    private void handleError(String requestKey, VolleyError error) {
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + method);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + url);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + (requestBody == null ? "" : requestBody.toString()));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + requestKey);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + (error == null ? "" : error.getMessage()));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        // With no error listener the failure is only logged, and the caller never hears of it.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }

    /**
     * 请求接收到响应
     */
    private void handleResponse(String requestKey, JSONObject response) {

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + method);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + url);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + (requestBody == null ? "" : requestBody.toString()));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + requestKey);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + (response == null ? "" : response.toString()));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        // Sends the response into the handler built in the constructor, which fans it out to the
        // two listeners.
        if (this.responseHandler != null) {
            this.responseHandler.onResponse(response);
        }
    }

    @Override
    protected JSONObject transformJson() {
        // Caches the transformed body so the response handler can later pass it to jsonListener.
        lastJson = super.transformJson();
        return lastJson;
    }

    @Override
    protected Request<?> createRequest(String requestKey, JSONObject requestBody) {
        Request<?> request = new NetRequest(method, url
                , requestBody, requestKey, response -> handleResponse(requestKey, response),
                error -> handleError(requestKey, error), headers);

        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // When no policy was set, uses Volley's DefaultRetryPolicy with a 30 * 1000 = 30000 ms
            // timeout, 0 retries and a backoff multiplier of 1.0. That means one attempt that
            // fails after 30 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        }

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + method);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + url);
        // When an array body is set, it is logged instead of the object body.
        if (this.arrayBody != null) {
            LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + arrayBody.toString());
        } else {
            LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + (this.requestBody == null ? "" : this.requestBody.toString()));
        }

        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull("") + requestKey);
        LogUtils.logv(StringCipher.encrypNull(""), StringCipher.encrypNull(""));

        return request;
    }

}
