/*
 * Persists one JSON object as text under a single key in a PrefsStore opened on the SDK
 * application. getConfigJson returns an empty object when nothing is stored and the parsed object
 * otherwise. It returns null when the stored text is not valid JSON, so callers must check for
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    private final PrefsStore storage = new PrefsStore(
            SceneAdSdk.getApplication(), StringCipher.encrypt(""));

    public JSONObject getConfigJson() {
        String source = storage.getString(StringCipher.encrypt(""));
        JSONObject jsonObject;

        if (TextUtils.isEmpty(source)) {
            jsonObject = new JSONObject();

        } else {
            try {
                jsonObject = new JSONObject(source);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
        }

        return jsonObject;
    }

    /**
     * jsonObject must not be null; its text replaces whatever was stored under the key before.
     */
    public void saveConfigJson(JSONObject jsonObject) {
        storage.putString(StringCipher.encrypt(""), jsonObject.toString());
    }
}
