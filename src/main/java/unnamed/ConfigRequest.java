/*
 * Sends three kinds of server requests through the BaseNetController builder. Each goes to a URL
 * built by getUrl from a fixed path, with a JSON body and caller-supplied success and error
 * listeners. The three differ in their body fields and in the method code passed to the builder.
 * Any exception while building is logged and swallowed; when the body fails, the request is not
 * sent and neither listener runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class ConfigRequest extends BaseNetController {

    /**
     * The class's simple name, used as the log tag for every caught exception below.
     */
    private final String tag = this.getClass().getSimpleName();

    public ConfigRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the function name the base controller asks for; the value comes from StringCipher.
     */
    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    /**
     * Sends an empty JSON object, so no caller data goes into this request's body.
     */
    public void requestInfo(Response.Listener<org.json.JSONObject> onResponse, Response.ErrorListener onError) {
        String url = getUrl(StringCipher.encrypt(""));

        try {
            org.json.JSONObject json = new org.json.JSONObject();

            requestBuilder()
                    .url(url)
                    .json(json)
                    .success(onResponse)
                    .fail(onError)
                    .method(0)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * The body always has the source and taskId fields. Count is added only when positive: count 3
     * adds the field, while count 0 or -1 leaves it out.
     */
    public void requestWithCount(int source, int count, String taskId,
                                 Response.Listener<org.json.JSONObject> onResponse,
                                 Response.ErrorListener onError) {

        String url = getUrl(StringCipher.encrypt(""));

        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put(StringCipher.encrypt(""), source);

            if (count > 0) {
                json.put(StringCipher.encrypt(""), count);
            }

            // With org.json, putting a null value removes the key, so a null taskId leaves this
            // field absent from the body.
            json.put(StringCipher.encrypt(""), taskId);

            requestBuilder()
                    .url(url)
                    .json(json)
                    .success(onResponse)
                    .fail(onError)
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * All three fields are put without conditions. A null operateTip drops its key, because
     * org.json put with null removes the mapping.
     */
    public void requestWithTypeAndText(int type, int source, String operateTip,
                                       Response.Listener<org.json.JSONObject> onResponse,
                                       Response.ErrorListener onError) {

        String url = getUrl(StringCipher.encrypt(""));

        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put(StringCipher.encrypt(""), type);
            json.put(StringCipher.encrypt(""), source);
            json.put(StringCipher.encrypt(""), operateTip);

            requestBuilder()
                    .url(url)
                    .json(json)
                    .success(onResponse)
                    .fail(onError)
                    .method(2)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
