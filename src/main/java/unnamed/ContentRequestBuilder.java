/*
 * A builder that passes most settings straight to an inner NetRequest.Builder, keeps only the
 * headers itself, and gives the whole wrapper to a ContentRequest on build. Each setter returns
 * the wrapper so calls can be chained, and build reads both public fields.
 */
package unnamed;

import android.content.Context;

import com.obraren.content.network.ContentRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentRequestBuilder {

    /**
     * Public so that ContentRequest can read the settings passed through; it is created from the
     * context in the constructor.
     */
    public final NetRequest.Builder requestBuilder;
    /**
     * Stays null until the first addHeader, so readers must handle null; adding a key again
     * overwrites its earlier value.
     */
    public Map<String, String> headers;


    private ContentRequestBuilder(Context context) {
        requestBuilder = NetRequest.requestBuilder(context);
    }

    public static ContentRequestBuilder create(Context context) {
        return new ContentRequestBuilder(context);
    }

    public ContentRequestBuilder setRetryPolicy(com.android.volley.u1b09.ua10 retryPolicy) {
        requestBuilder.setRetryPolicy(retryPolicy);
        return this;
    }

    public ContentRequestBuilder setTimeout(int timeout) {
        requestBuilder.setTimeout(timeout);
        return this;
    }

    public ContentRequestBuilder setUrl(String url) {
        requestBuilder.setUrl(url);
        return this;
    }

    public ContentRequestBuilder setSuccessListener(com.android.volley.u1b09.u9a8<JSONObject> listener) {
        requestBuilder.setSuccessListener(listener);
        return this;
    }

    public ContentRequestBuilder setMethod(int method) {
        requestBuilder.setMethod(method);
        return this;
    }

    /**
     * The caller's assignment decides T; nothing here checks it against the request.
     */
    public <T> ContentRequest<T> build() {
        return new ContentRequest<>(this);
    }

    public ContentRequestBuilder addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public ContentRequestBuilder setErrorListener(com.android.volley.u1858 listener) {
        requestBuilder.setErrorListener(listener);
        return this;
    }

    public ContentRequestBuilder setBody(JSONObject json) {
        requestBuilder.setBody(json);
        return this;
    }

    public ContentRequestBuilder setBodyArray(JSONArray jsonArray) {
        requestBuilder.setBodyArray(jsonArray);
        return this;
    }
}
