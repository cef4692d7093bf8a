/*
 * Stores the current time per key in SpUtils and treats a key as expired once over 48 hours have
 * passed.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

public class ExpiryUtils {

    /** 48 hours */
    private static final long EXPIRY_MILLIS = 1000L * 3600 * 48;

    public static boolean isExpired(String key) {
        return System.currentTimeMillis() - getTime(key) > EXPIRY_MILLIS;
    }

    public static long getTime(String key) {
        return SpUtils.getLong(key);
    }

    public static void setTime(String key) {
        SpUtils.putLong(key, System.currentTimeMillis());
    }
}
