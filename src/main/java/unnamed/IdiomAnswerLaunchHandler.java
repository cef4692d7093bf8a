/*
 * Parses the ext JSON and, when its type field matches the expected value, builds an Intent from
 * its params object and asks the support service to launch the idiom-answer screen. It returns
 * true only when that launch call is reached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentUtils;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

public class IdiomAnswerLaunchHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String ext) {
        // Malformed JSON or a failure inside the service call is caught, and the method then falls
        // through to false.
        try {
            JSONObject jsonObject = new JSONObject(ext);
            String type = jsonObject.optString(StringCipher.encrypt(""));

            // A missing type becomes an empty string from optString, which fails this check, so
            // the method returns false without launching.
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                Intent intent = new Intent();
                LaunchIntentUtils.putParams(intent, jsonObject.optJSONObject(StringCipher.encrypt("")));
                LaunchIntentUtils.putLaunchExtra(intent, StringCipher.encrypt(""), null);
                ServiceManager.getService(ISupportService.class)
                        .launchIdiomAnswer(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
