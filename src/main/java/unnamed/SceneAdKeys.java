/*
 * Two string constants, each computed once through StringCipher.encrypt.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface SceneAdKeys {
    String KEY_PRIMARY = StringCipher.encrypt("");
    String KEY_SECONDARY = StringCipher.encrypt("");
}
