/*
 * Static holder for a few switches and one string value, persisted through SpUtils. Switch one and
 * switch two go straight to preferences on every read and write. The flag and the string value are
 * also cached in static fields. enabled and valueLoaded exist only in memory and start as true and
 * false.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.SpUtils;

public class SwitchSettings {

    private final static String flagKey = StringCipher.decrypt("");
    private static int cachedLevel = -1;
    private static String cachedValue;
    private static String valueKey = StringCipher.decrypt("");
    /**
     * Ensures that getCachedValue reads preferences at most once while no non-empty value has been
     * set.
     */
    private static boolean needsLoad = true;
    private static boolean valueLoaded;
    private static boolean flagCached = false;
    private static String boolKey = StringCipher.decrypt("");
    private static boolean enabled = true;
    private static String secondBoolKey = StringCipher.decrypt("");

    public static void setEnabled(boolean on) {
        enabled = on;
        // valueLoaded is set only here, so isValueLoaded reports whether setEnabled has ever been
        // called.
        valueLoaded = true;
    }

    public static boolean isValueLoaded() {
        return valueLoaded;
    }

    public static boolean isSwitchOne() {
        return SpUtils.getBoolean(flagKey, false);
    }

    public static void setCachedValue(String value) {
        // Null or empty input is ignored, so this method cannot clear either the cached value or
        // the stored preference.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        cachedValue = value;
        SpUtils.putString(valueKey, value);
    }

    public static void setSwitchOne(boolean on) {
        SpUtils.putBoolean(flagKey, on);
    }

    public static boolean isSwitchTwo() {
        return SpUtils.getBoolean(secondBoolKey, false);
    }

    public static void setSwitchTwo(boolean on) {
        SpUtils.putBoolean(secondBoolKey, on);
    }

    public static boolean isFlagCached() {
        // Only a false cache is re-read. Once true, it stays true in memory until
        // setFlagCached(false), while a stored false is read again on every call.
        if (!flagCached) {
            flagCached = SpUtils.getBoolean(boolKey, false);
        }
        return flagCached;
    }

    public static void setFlagCached(boolean cached) {
        flagCached = cached;
        SpUtils.putBoolean(boolKey, cached);
    }

    public static String getCachedValue() {
        if (!TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        } else {
            // After one preference read, an empty stored value is returned from memory until
            // setCachedValue supplies a non-empty one.
            if (needsLoad) {
                cachedValue = SpUtils.getString(valueKey, "");
                needsLoad = false;
            }
            return cachedValue;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
