package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.launch.u1e14;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ua10;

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
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                JSONObject values = jsonObject.optJSONObject(StringCipher.encrypt(""));
                SceneAdPath sceneAdPath = new SceneAdPath();
                String title = null;
                if (values != null) {
                    String sceneId = values.optString(StringCipher.encrypt(""));
                    String adId = values.optString(StringCipher.encrypt(""));
                    sceneAdPath.ѓ(sceneId);
                    sceneAdPath.Ꮴ(adId);
                    title = values.optString(StringCipher.encrypt(""));
                }
                Intent intent = new Intent();
                intent.putExtra(StringCipher.encrypt(""), title);
                intent.putExtra(StringCipher.encrypt(""), sceneAdPath);
                u1e14.ਐ(intent, values);
                u1e14.ন(intent, StringCipher.encrypt(""), null);
                ua10.ਐ(ISupportService.class)
                        .openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
