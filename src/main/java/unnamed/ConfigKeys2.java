/*
 * Twelve string constants, KEY_0 through KEY_11, each holding the result of StringCipher.encrypt
 * on a literal. As interface fields they are implicitly public static final and are computed once,
 * when the interface is initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * 配置key
 */
public interface ConfigKeys2 {

    String KEY_0 = StringCipher.encrypt("");

    String KEY_1 = StringCipher.encrypt("");

    String KEY_2 = StringCipher.encrypt("");

    String KEY_3 = StringCipher.encrypt("");

    String KEY_4 = StringCipher.encrypt("");

    String KEY_5 = StringCipher.encrypt("");

    String KEY_6 = StringCipher.encrypt("");

    String KEY_7 = StringCipher.encrypt("");

    String KEY_8 = StringCipher.encrypt("");

    String KEY_9 = StringCipher.encrypt("");

    String KEY_10 = StringCipher.encrypt("");

    String KEY_11 = StringCipher.encrypt("");
}
