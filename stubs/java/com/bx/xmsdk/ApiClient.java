// Stand-in for the outside campaign SDK (com.bx.xmsdk): sends its requests to the campaign server. That server
// can't be had here: each request is kept in the log of sent requests and answered with a failure.
package com.bx.xmsdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ApiClient {

    /** Requests sent, as "METHOD path body". */
    public static final List<String> SENT = new ArrayList<>();

    private ApiClient() {
    }

    public static void send(String method, String path, JSONObject body, ResponseCallback callback) {
        SENT.add(method + " " + path + " " + body);
        if (callback != null) {
            callback.onFailure("campaign server not available", "-1");
        }
    }

    public static void post(String method, String path, JSONObject body, ResponseCallback callback) {
        send(method, path, body, callback);
    }
}
