/*
 * Turns the ext JSON into a web-page launch. When the type field matches and a params object is
 * present, it copies the params fields into Intent extras, adds a statistics id built from the
 * url, group and bubble, and picks the target activity. Activity choice: a page type of 1 opens
 * the style-1 web view, otherwise a second type string selects either the push service's detail
 * activity or the common web view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentUtils;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewStyle1Activity;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebLaunchHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String ext) {
        try {
            JSONObject jsonObject = new JSONObject(ext);
            String type = jsonObject.optString(StringCipher.encrypt(""));
            JSONObject params = jsonObject.optJSONObject(StringCipher.encrypt(""));

            // A params field that is absent or not a JSON object fails this check, so the method
            // returns false without starting anything.
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt("")) && params != null) {
                // optInt yields 0 when the field is absent, which later routes to the non-style-1
                // branch.
                int type1 = params.optInt(StringCipher.encrypt(""));
                Intent intent = new Intent();

                intent.putExtra(StringCipher.encrypt(""), type1);
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                String url = params.optString(StringCipher.encrypt(""));
                intent.putExtra(StringCipher.encrypt(""), url);
                // The optBoolean calls below carry explicit defaults (true or false) that apply
                // when params omits the field, and optString supplies an empty string for a
                // missing field.
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), true));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), true));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), false));

                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), true));
                intent.putExtra(StringCipher.encrypt(""), params.optBoolean(StringCipher.encrypt(""), true));
                String group = params.optString(StringCipher.encrypt(""));
                String bubble = params.optString(StringCipher.encrypt(""));
                intent.putExtra(StringCipher.encrypt(""), group);
                intent.putExtra(StringCipher.encrypt(""), bubble);
                //app统计
                String sclid = StatisticsHelper.getSclid(url, new SceneAdPath(group, bubble));
                intent.putExtra(StringCipher.encrypt(""), sclid);


                // NEW_TASK lets startActivity work when the context is not an Activity; without it
                // such a start fails and lands in the catch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean has no explicit default, so an absent field gives false.
                intent.putExtra(StringCipher.encrypt(""),params.optBoolean(StringCipher.encrypt("")));
                LaunchIntentUtils.putParams(intent, params);
                LaunchIntentUtils.putLaunchExtra(intent, StringCipher.encrypt(""), url);

                // Example: params with page type 1 open CommonWebViewStyle1Activity. A type of 0
                // or an absent type goes on to compare the second type string.
                if (type1 == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // Only the style-1 path sets these two boolean extras, both to false.
                    intent.putExtra(StringCipher.encrypt(""), false);
                    intent.putExtra(StringCipher.encrypt(""), false);
                } else {

                    String type2 = params.optString(StringCipher.encrypt(""));

                    if (StringCipher.encrypt("").equals(type2)) {

                        intent.putExtra(StringCipher.encrypt(""), params.optString(StringCipher.encrypt("")));
                        // The detail activity class comes from the push service at runtime, and an
                        // extra string read from params is added only on this path.
                        intent.setClass(context, ServiceManager.getService(IJPushService.class).getDetailActivity());
                    } else {
                        intent.setClass(context, CommonWebViewActivity.class);
                    }

                }
                // A missing activity or any earlier parse error is caught below, and the method
                // then returns false. Reaching the return after this line means startActivity did
                // not throw.
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
