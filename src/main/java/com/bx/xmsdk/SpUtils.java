/*
 * Caches one SharedPreferences wrapper per file name and offers get and put helpers that tolerate
 * a missing store. getInstance maps a blank name to a default file and creates each wrapper once,
 * so later calls reuse the first call's Context and mode. When a wrapper was built with a null
 * Context, its getters return fallbacks and its setters do nothing.
 */
package com.bx.xmsdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SpUtils {

    /**
     * Keyed by file name; entries are never removed, so each wrapper lives as long as the process.
     */
    public final static Map<String, SpUtils> instances = new HashMap<>();
    public SharedPreferences preferences;

    public SpUtils(Context context, String spName, int mode) {
        if (context != null) {
            // With a null context, preferences stays null, and getInstance still caches that
            // instance, so later calls for the same name get the same no-op wrapper.
            preferences = context.getSharedPreferences(spName, mode);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static synchronized SpUtils getInstance(Context context, String spName, int mode) {
        // Null, empty and whitespace-only names all share the default file.
        if (isBlank(spName)) {
            spName = "novel_sp";
        }

        SpUtils instance = instances.get(spName);
        if (instance == null) {
            synchronized (SpUtils.class) {
                instance = instances.get(spName);
                if (instance == null) {
                    instance = new SpUtils(context, spName, mode);
                    instances.put(spName, instance);
                }
            }
        }
        return instance;
    }

    /**
     * True for null, empty or all-whitespace input, checked with Character.isWhitespace on each
     * char: " \t" is blank, " a" is not.
     */
    public static boolean isBlank(String cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads from the default file; a missing key gives "", and so does any exception, which is
     * logged.
     */
    public static String getString(Context context, String key) {
        try {
            return SpUtils.getDefault(context).getString(key);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }

    public static SpUtils getDefault(Context context) {
        return getInstance(context, "", Context.MODE_PRIVATE);
    }


    @SuppressWarnings("WeakerAccess")
    public int getInt(@NonNull String key, int def) {
        if (preferences == null) {
            return -1;
        }
        return preferences.getInt(key, def);
    }

    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    /**
     * Returns "" when there is no store; otherwise def when the key is absent, so a null def can
     * give null.
     */
    @SuppressWarnings("WeakerAccess")
    public String getString(@NonNull String key, String def) {
        String ret = "";
        if (preferences != null) {
            ret = preferences.getString(key, def);
        }
        return ret;
    }

    public void putString2(@NonNull String key, String value) {
        putStringSync(key, value, false);
    }

    public void putInt2(@NonNull String key, int value) {
        putIntSync(key, value, false);
    }


    /**
     * commit writes synchronously and its result is ignored; apply queues the write in the
     * background. putInt2 and putString2 always use apply.
     */
    @SuppressWarnings("WeakerAccess")
    public void putIntSync(@NonNull String key, int value, boolean sync) {
        if (preferences == null) {
            return;
        }
        if (sync) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    @SuppressWarnings("WeakerAccess")
    public void putStringSync(@NonNull String key, String value, boolean sync) {
        if (preferences == null) {
            return;
        }
        if (sync) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }

    }

}
