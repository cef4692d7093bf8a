/*
 * Fetches a remote configuration through the base network controller and turns the JSON reply into
 * a PageState holding flags, numeric settings and an optional list of InsideGuideInfo entries.
 * requestConfig stores the caller's listener in a field and sends a request with method 0
 * (Volley's GET). On success it runs the reply through parseConfig and hands the result to the
 * stored listener. A failed request is only logged, and a null reply is dropped, so in both cases
 * the listener is never called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConfigRequest2 extends BaseNetController {

    private static final String logTag = InsideGuideService.TAG + StringCipher.encrypt("");
    /**
     * Only one listener is kept: a second requestConfig call replaces it, so a response to an
     * earlier call still in flight goes to the newer listener.
     */
    private Response.Listener<PageState> callback;

    ConfigRequest2(Context context) {
        super(context);
    }

    /**
     * Missing keys fall back to defaults: false for every flag, 30 and 3600 for the two numbers,
     * and 5 for the error code. The page list is assigned only when its key is present, non-null
     * and holds a non-empty array; otherwise pages is left as PageState constructs it.
     */
    @NonNull
    PageState parseConfig(@NonNull JSONObject jsonObject) {
        LogUtils.logd(logTag, jsonObject.toString());

        PageState pageState = new PageState();

        pageState.enabled = jsonObject.optBoolean(StringCipher.encrypt(""), false);

        pageState.pageIndex = jsonObject.optInt(StringCipher.encrypt(""), 30);
        pageState.pageCount = jsonObject.optInt(StringCipher.encrypt(""), 3600);

        pageState.errorCode = jsonObject.optInt(StringCipher.encrypt(""), 5);

        pageState.loaded = jsonObject.optBoolean(StringCipher.encrypt(""), false);
        pageState.finished = jsonObject.optBoolean(StringCipher.encrypt(""), false);
        pageState.expired = jsonObject.optBoolean(StringCipher.encrypt(""), false);
        pageState.cached = jsonObject.optBoolean(StringCipher.encrypt(""), false);
        pageState.visible = jsonObject.optBoolean(StringCipher.encrypt(""), false);

        if (jsonObject.isNull(StringCipher.encrypt(""))) {
            return pageState;
        } else {
            JSONArray images = jsonObject.optJSONArray(StringCipher.encrypt(""));
            if (images == null || images.length() == 0) {
                return pageState;
            }

            ArrayList<InsideGuideInfo> siteArrayList = new ArrayList<>(images.length());

            // Entries keep the array's order, one InsideGuideInfo per element, in a list presized
            // to the array length.
            for (int i = 0; i < images.length(); i++) {
                InsideGuideInfo site = new InsideGuideInfo();

                JSONObject obj = images.optJSONObject(i);

                //包名
                site.setPackageName(obj.optString(StringCipher.encrypt("")));
                //应用在启动器中的名字
                site.setAppName(obj.optString(StringCipher.encrypt("")));

                // Absent url fields become empty strings through optString, while description,
                // detail url and tag are read with a null default, so callers see two different
                // kinds of missing value.
                site.setUrl(obj.optString(StringCipher.encrypt("")));

                site.setBannerUrl(obj.optString(StringCipher.encrypt("")));
                site.setDescription(obj.optString(StringCipher.encrypt(""), null));
                site.setDetailUrl(obj.optString(StringCipher.encrypt(""), null));
                site.setTag(obj.optString(StringCipher.encrypt(""), null));

                siteArrayList.add(site);
            }
            pageState.pages = siteArrayList;
        }
        return pageState;
    }


    void requestConfig(Response.Listener<PageState> response) {
        String url = getUrl(StringCipher.encrypt(""));
        JSONObject object = new JSONObject();

        this.callback = response;

        LogUtils.logd(logTag, url);
        requestBuilder().url(url).requestData(object).success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                PageState pageState = parseConfig(response);
                if (callback != null) {
                    callback.onResponse(pageState);
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs the error; the stored listener gets no failure notice.
                LogUtils.loge(logTag, error.getMessage());
            }
        }).method(0).build().request();
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }
}
