/*
 * Fetches a configuration object from the server and hands it to a callback through
 * CallbackDispatcher. A lazily created singleton holds the application context. fetchConfig
 * requests the host plus a fixed path. On success it parses the JSON reply with fastjson into
 * ConfigData; on failure it forwards the Volley error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.CallbackDispatcher;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.net.ServerUrls;

import org.json.JSONObject;

public class ConfigFetcher {

    private static final String configPath =
            StringCipher.encrypt("");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ConfigFetcher instance;

    private final Context appContext;

    private ConfigFetcher(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(final RequestCallback<ConfigData> callback) {
        String pathParam = ServerUrls.getHost() + configPath;
        NetRequest
                .requestBuilder(appContext)
                .url(pathParam)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The whole response is turned back into text and parsed by fastjson, so
                        // ConfigData is filled from the top-level keys of the reply.
                        ConfigData data = JSON.parseObject(response.toString(), ConfigData.class);
                        CallbackDispatcher.success(callback, data);
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the message text reaches the callback, and it can be null when the
                        // error carries no message.
                        CallbackDispatcher.fail(callback, error.getMessage());
                    }
                })
                .method(0)
                .build()
                .request();
    }
}
