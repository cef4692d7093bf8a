/*
 * Wraps one named SharedPreferences file. Its typed getters fall back to a fixed default when a
 * key is absent, and each setter writes its value with its own synchronous commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE, which keeps the file private to this app.
        prefs = context.getSharedPreferences(name, 0);
    }

    /**
     * A missing key reads as 0 here, and as false or an empty string in the other plain getters,
     * so use hasKey to tell a stored zero from an absent key.
     */
    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes on the calling thread and returns whether the write succeeded; only remove
        // passes that result back, while the put methods discard it.
        return editor.commit();
    }

    public void putString(String key, String data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, data);
        editor.commit();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putLong(String key, long data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, data);
        editor.commit();
    }

    public void putInt(String key, int data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, data);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBooleanOr(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putFloat(String key, float data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, data);
        editor.commit();
    }

    public void putBoolean(String key, boolean data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }
}
