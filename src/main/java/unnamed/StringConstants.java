/*
 * Holds one shared string from StringCipher.encrypt, set at class load.
 */
package unnamed;

import com.obraren.app.StringCipher;

public class StringConstants {

    public static final String baseValue = StringCipher.encrypt("");

}
