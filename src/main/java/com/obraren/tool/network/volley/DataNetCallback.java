package com.obraren.tool.network.volley;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.core.NetCallback;

/**
 * 响应体为 {"data": ...} 的请求：只解析 data 字段
 */
public class DataNetCallback extends NetCallback {

    public DataNetCallback(Context context) {
        super(context);
    }

    @Override
    protected Object pick(Object json) {
        if (!(json instanceof JSONObject) || !((JSONObject) json).containsKey("data")) {
            throw new JSONException("no data");
        }
        return ((JSONObject) json).get("data");
    }
}
