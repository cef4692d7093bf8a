/*
 * Persists one token in a preferences store built from the SDK application at construction;
 * setToken and getToken use the same key.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * token 缓存
 */
public class TokenStore {

    private final PrefsStore store = new PrefsStore(SceneAdSdk.getApplication(), StringCipher.encrypt(""));

    public void setToken(String token) {
        store.putString(StringCipher.encrypt(""), token);
    }

    public String getToken() {
        return store.getString(StringCipher.encrypt(""));
    }
}
