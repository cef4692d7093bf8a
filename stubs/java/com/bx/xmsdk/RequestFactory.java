// Stand-in for the outside campaign SDK (com.bx.xmsdk): builds the bodies of its requests as JSON.
package com.bx.xmsdk;

import android.content.Context;

import com.bx.xmsdk.bean.BatchBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class RequestFactory {

    private RequestFactory() {
    }

    public static JSONObject buildEvent(Context context, String appKey, String oaId, int eventType,
                                        String integralType, String skStatus, String videoTime) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("oaId", oaId).put("eventType", eventType)
                .put("integralType", integralType).put("skStatus", skStatus).put("videoTime", videoTime)
                .put("timestamp", System.currentTimeMillis());
    }

    public static JSONObject buildBatch(Context context, String appKey, String oaId, ArrayList<BatchBean> events) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("oaId", oaId).put("count", events == null ? 0 : events.size());
    }

    public static JSONObject buildData(String appKey, String oaId, String consumerId, String timestamp, String flag) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("oaId", oaId).put("consumerId", consumerId)
                .put("timestamp", timestamp).put("flag", flag);
    }
}
