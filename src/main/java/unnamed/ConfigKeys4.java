/*
 * Declares eighteen string constants, KEY_01 through KEY_18, each computed once by passing a
 * literal through StringCipher.encrypNull when the interface is first initialized. As interface
 * fields they are implicitly public, static and final, so callers and implementing classes read
 * them by name and can never reassign them.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface ConfigKeys4 {
    String KEY_01 =StringCipher.encrypNull("");
    String KEY_02 =StringCipher.encrypNull("");
    String KEY_03 =StringCipher.encrypNull("");
    String KEY_04 =StringCipher.encrypNull("");
    String KEY_05 =StringCipher.encrypNull("");
    String KEY_06 =StringCipher.encrypNull("");
    String KEY_07 =StringCipher.encrypNull("");
    String KEY_08 =StringCipher.encrypNull("");
    String KEY_09 =StringCipher.encrypNull("");
    String KEY_10 =StringCipher.encrypNull("");
    String KEY_11 =StringCipher.encrypNull("");
    String KEY_12 =StringCipher.encrypNull("");
    String KEY_13 =StringCipher.encrypNull("");
    String KEY_14 =StringCipher.encrypNull("");
    String KEY_15 =StringCipher.encrypNull("");
    String KEY_16 =StringCipher.encrypNull("");
    String KEY_17 =StringCipher.encrypNull("");
    String KEY_18 =StringCipher.encrypNull("");
}
