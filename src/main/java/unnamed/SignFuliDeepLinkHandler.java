/*
 * Action handler that parses the parameter string as JSON. When its type field matches an expected
 * value, it builds an Intent carrying a title, a SceneAdPath and the nested values object, and
 * asks the support service to open the sign-in reward page. It returns true only once that page
 * has been requested. A mismatched type, malformed JSON or any other exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 打开签到福利页面的处理器
 */
public class SignFuliDeepLinkHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString(StringCipher.encrypt(""));
            // isEmpty screens out a missing type first, so only a non-empty matching value opens
            // the page.
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                JSONObject values = jsonObject.optJSONObject(StringCipher.encrypt(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                String title = null;
                // Without a nested object, the path stays unset and the title null, but the page
                // is still opened.
                if (values != null) {
                    String sceneId = values.optString(StringCipher.encrypt(""));
                    String adId = values.optString(StringCipher.encrypt(""));
                    sceneAdPath.setName(sceneId);
                    sceneAdPath.setType(adId);
                    title = values.optString(StringCipher.encrypt(""));
                }
                Intent intent = new Intent();
                intent.putExtra(StringCipher.encrypt(""), title);
                intent.putExtra(StringCipher.encrypt(""), sceneAdPath);
                LaunchIntentUtils.putParams(intent, values);
                LaunchIntentUtils.putLaunchExtra(intent, StringCipher.encrypt(""), null);
                ServiceManager.getService(ISupportService.class)
                        .openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
