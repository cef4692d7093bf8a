/*
 * Declares two groups of string constants, three under PrimaryKeys and eight under SecondaryKeys.
 * Each is computed by StringCipher.encrypt when its interface is first initialized, rather than
 * inlined at compile time.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface ConfigKeys {

    interface PrimaryKeys {
        String keyOne = StringCipher.encrypt("");
        String keyTwo = StringCipher.encrypt("");
        String keyThree = StringCipher.encrypt("");
    }

    interface SecondaryKeys {
        String keyOne = StringCipher.encrypt("");
        String keyTwo = StringCipher.encrypt("");
        String keyThree = StringCipher.encrypt("");
        String keyFour = StringCipher.encrypt("");
        String keyFive = StringCipher.encrypt("");
        String keySix = StringCipher.encrypt("");
        String keySeven = StringCipher.encrypt("");
        String keyEight = StringCipher.encrypt("");

    }

}
