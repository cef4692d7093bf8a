/*
 * Parses the action JSON and compares one field with a ciphered constant. On a match it launches
 * the main activity configured in the SDK params, in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class MainActivityUriHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String key = jsonObject.optString(StringCipher.encrypt(""));

            // A match returns true even when no main activity class is configured, so the action
            // counts as handled with nothing launched. Invalid JSON or any other exception falls
            // through to false.
            if (!TextUtils.isEmpty(key) && key.equals(StringCipher.encrypt(""))) {
                if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
