/*
 * Groups ad and preference key constants in nested interfaces; each value comes from
 * StringCipher.encrypt when its interface is initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface StringConstants2 {
    interface AdKeys {
        String KEY = StringCipher.encrypt("");

        interface AdKeysExtra {
            String KEY = StringCipher.encrypt("");
        }
    }

    interface PrefKeys {
        String KEY = StringCipher.encrypt("");

        interface PrefKeysExtra {
            String KEY = StringCipher.encrypt("");
        }
    }
}
