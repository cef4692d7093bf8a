/*
 * Loads and reports ads for one ad source through a process-wide singleton. requestAd asks
 * HdAdRequester for an ad and parses one field of the JSON response into an HdAdBean with
 * fastjson. It rejects a missing bean or an empty jump protocol, and otherwise hands an HdAdData
 * to the callback on the main thread. Rejections and network errors both go through notifyFail,
 * which also switches to the main thread. reportUrl sends a GET to a given URL and only logs the
 * outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.base.net.RequestQueueProvider;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class HdAdManager {

    private static final String LOG_TAG = StringCipher.encrypt("");

    private static volatile HdAdManager instance;

    /**
     * Double-checked locking on a volatile field; only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    private Context appContext;

    private final HdAdRequester loader;

    private HdAdManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an Activity alive.
        this.appContext = context.getApplicationContext();
        this.loader = new HdAdRequester(appContext);
    }

    /**
     * Logs the message even when callback is null; with a callback, onFail runs on the main
     * thread.
     */
    private void notifyFail(final AdLoadCallback callback, final String message) {
        LogUtils.logi(null, message);
        if (callback == null) {
            return;
        }
        ThreadHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFail(message);
            }
        });
    }

    /**
     * Empty URLs are skipped; the response body is not used, and success and error are only
     * logged.
     */
    public void reportUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestQueueProvider.get(appContext).addRequest(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + error.getMessage());
                    }
                }));
    }

    public void requestAd(String entrance, AdLoadCallback callback) {
        loader.loadAd(entrance, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String data = response.optString(StringCipher.encrypt(""));
                final HdAdBean bean = JSON.parseObject(data, HdAdBean.class);
                // A null bean and an empty jump protocol are both reported as failures, so
                // onLoaded only ever receives an ad that has a jump protocol.
                if (bean == null) {
                    notifyFail(callback, StringCipher.encrypt(""));
                    return;
                }
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    notifyFail(callback, StringCipher.encrypt(""));
                    return;
                }
                if (callback != null) {
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The HdAdData is built on the main thread and is given the same
                            // callback.
                            HdAdData adData = new HdAdData(bean, callback);
                            callback.onLoaded(adData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFail(callback, error.getMessage());
            }
        });
    }

}
