/*
 * Fluent contract for building one ad request: reset it, configure caching, position id and Volley
 * listeners, then request or cancel. Success delivers a JSONObject.
 */
package com.x.s.lockscreen;

import com.android.volley.Response;

import org.json.JSONObject;

public interface AdRequestBuilder {


    AdRequestBuilder reset();

    AdRequestBuilder setCacheEnabled(boolean useCache);

    void setAdPosId(String adPosId);

    void request();

    void cancel();

    AdRequestBuilder setErrorListener(Response.ErrorListener errorListener);

    AdRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener);
}
