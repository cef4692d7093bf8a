/*
 * Holds shared constants: string fields, each set once when its class or interface is initialized
 * by passing a literal through StringCipher.encrypt, grouped into nested interfaces by area, plus
 * small integer values for spacing, sizes and limits.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * String and numeric constants shared across the app.
 */
public class AppConstants {
    /**
     * These run StringCipher.encrypt during static initialization, so an exception there surfaces
     * as an ExceptionInInitializerError on first access to AppConstants.
     */
    public static final String stringKey1 = StringCipher.encrypt("");
    public static final String stringKey2 = StringCipher.encrypt("");
    public static final String stringKey3 = StringCipher.encrypt("");
    public static final String stringKey4 = StringCipher.encrypt("");
    public static final String stringKey5 = StringCipher.encrypt("");
    public static final String stringKey6 = StringCipher.encrypt("");
    public static final String stringKey7 = StringCipher.encrypt("");
    public static final String stringKey8 = StringCipher.encrypt("");
    public static final String stringKey9 = StringCipher.encrypt("");
    public static final String stringKey10 = StringCipher.encrypt("");

    /**
     * Interface fields are implicitly public static final, and since these are not compile-time
     * constants, the interface is initialized and its encrypt calls run only when one of its
     * fields is first read.
     */
    public interface StringKeys {
        String stringKeyAlpha = StringCipher.encrypt("");
        String stringKeyBeta = StringCipher.encrypt("");
        String stringKeyGamma = StringCipher.encrypt("");
        String stringKeyDelta = StringCipher.encrypt("");
    }

    public interface KeyNames {
        String keyNameA = StringCipher.encrypt("");
        String keyNameB = StringCipher.encrypt("");
    }

    public interface ConfigKeys {
        String configKeyA = StringCipher.encrypt("");
        String configKeyB = StringCipher.encrypt("");
        String configKeyC = StringCipher.encrypt("");
        String configKeyD = StringCipher.encrypt("");
    }

    public interface SpecKeys {
        String specKeyA = StringCipher.encrypt("");
        String specKeyB = StringCipher.encrypt("");
        String specKeyC = StringCipher.encrypt("");
        String specKeyD = StringCipher.encrypt("");
    }

    public interface TagConstants {
        String tagName = StringCipher.encrypt("");
    }

    /**
     * Plain int literals are compile-time constants that callers inline when they compile, so
     * changing one needs the callers recompiled.
     */
    public interface SpacingConstants {
        int padding4 = 4;
        int padding8 = 8;
        int margin4 = 4;
        int padding16 = 16;
    }

    /**
     * sizeSmall/sizeLarge and limitSmall/limitLarge share the values 4 and 8 but are independent,
     * so changing one group leaves the other as it is.
     */
    public interface SizeConstants {
        int sizeSmall = 4;

        int sizeLarge = 8;
    }

    public interface LimitConstants {
        int limitSmall = 4;
        int limitLarge = 8;
    }
}
