/*
 * Groups string constants into nested interfaces by area, with each value produced by
 * StringCipher.encrypt. The keys carry only ordinal names, so what each one means rests with the
 * code that reads it.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * Encrypted Strings
 *
 */
public interface EncryptedStrings {

    interface CommonStrings {
        /**
         * Interface fields are implicitly public static final, so each value is computed once,
         * when its enclosing interface is first initialized, and is then shared by every caller.
         */
        String keyOne = StringCipher.encrypt("");
    }

    interface GroupStrings {

        interface GroupCommonStrings {
            String keyOne = StringCipher.encrypt("");
            String keyTwo = StringCipher.encrypt("");
            String keyThree = StringCipher.encrypt("");
            String keyFour = StringCipher.encrypt("");

        }

        interface GroupExtraStrings {
            String keyOne = StringCipher.encrypt("");
            String keyTwo = StringCipher.encrypt("");
        }
    }

    interface ExtraStrings {
        String keyOne = StringCipher.encrypt("");
        String keyTwo = StringCipher.encrypt("");
        String keyThree = StringCipher.encrypt("");
        String keyFour = StringCipher.encrypt("");
        String keyFive = StringCipher.encrypt("");
        String keySix = StringCipher.encrypt("");
        String keySeven = StringCipher.encrypt("");
    }

    interface MiscStrings {
        String keyOne = StringCipher.encrypt("");
        String keyTwo = StringCipher.encrypt("");
    }
}
