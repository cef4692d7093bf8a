/*
 * Parses a JSON action and, when its type matches the one this handler serves, reads a URL, a
 * scene path and extra parameters from the nested content object. It then launches the URL with
 * those values wrapped in a SceneAdPath. It returns false only on a type mismatch or a JSON error.
 * A missing content object or an empty URL still returns true without launching anything.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.utils.common.ActionLaunchUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * SceneAdPath 路由
 */
public class PathActionHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String originAction) {

        try {
            JSONObject json = new JSONObject(originAction);

            String actionType = json.optString(StringCipher.encrypt(""));

            if (TextUtils.isEmpty(actionType) || !actionType.equals(StringCipher.encrypt(""))) {
                return false;
            }

            JSONObject actionContent = json.optJSONObject(StringCipher.encrypt(""));

            if (actionContent != null) {
                String url = actionContent.optString(StringCipher.encrypt(""));
                String sceneAdPath = actionContent.optString(StringCipher.encrypt(""));
                String extParams = actionContent.optString(StringCipher.encrypt(""));

                // When the URL is empty, nothing is launched, even if a path or extra parameters
                // were given.
                if (!TextUtils.isEmpty(url)) {
                    ActionLaunchUtils.launch(context, url, 0,
                            new SceneAdPath(sceneAdPath, extParams));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
