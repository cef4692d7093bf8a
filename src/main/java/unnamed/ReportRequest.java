/*
 * A BaseNetRequest subclass with two POST helpers. postJson sends a JSONObject built by the caller
 * to a URL from the inherited getUrl. postReport builds its own body from five values, rc, err,
 * adpt, cpp and chl, each stored under a key string from StringCipher.encrypt. It posts that body
 * to a URL built on NetUrlUtils.getHost(). Both go through requestBuilder with method code 1,
 * Volley's POST, and hand responses to the caller's success and error listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报接口
 */
public class ReportRequest extends BaseNetRequest {

    /**
     * Used as the tag when postReport logs a JSONException.
     */
    private final String logTag = StringCipher.encrypt("");

    protected ReportRequest(Context ctx) {
        super(ctx);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    /**
     *
     * @param jsonObject 按格式传入json串
     * @param successListener 成功回调
     * @param errorListener 失败回调
     */
    protected void postJson(@NonNull JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Unlike postReport, this builds its URL through the inherited getUrl instead of
        // NetUrlUtils.buildUrl with the host.
        String url = getUrl(StringCipher.encrypt(""), StringCipher.encrypt(""));
        requestBuilder()
            .url(url)
            .json(jsonObject)
            .success(successListener)
            .fail(errorListener)
            .method(1)
            .build()
            .request();
    }

    protected void postReport(int rc,
                              String err,
                              String adpt, String cpp, String chl, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), StringCipher.encrypt(""), StringCipher.encrypt(""));
        // Only a JSONException thrown while building the body is caught here: it is logged and no
        // request is sent, so neither listener is called.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), rc);
            jsonObject.put(StringCipher.encrypt(""), err);
            jsonObject.put(StringCipher.encrypt(""), adpt);
            jsonObject.put(StringCipher.encrypt(""), cpp);
            jsonObject.put(StringCipher.encrypt(""), chl);

            requestBuilder().url(url).json(jsonObject)
                    .success(successListener).fail(errorListener)
                    .method(1)
                    .build()
                    .request();

        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }
}
