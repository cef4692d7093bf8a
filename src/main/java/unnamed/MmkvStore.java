/*
 * Singleton wrapper around Tencent MMKV key-value storage. initialize must run before any read or
 * write, because it sets up MMKV storage and records the Application that SharedPreferences
 * migration later needs. Every accessor resolves its store through getStore on each call. Methods
 * with only a key argument use the wifi_mmkv store through getWifiStore, while the others take a
 * store id as their first argument. The encryption and migration flags are read inside getStore,
 * so they affect every store lookup made after they are set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.HashSet;
import java.util.Set;

public class MmkvStore {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private volatile static MmkvStore ins;

    /**
     * Read by getStore; while true, each store it opens is passed cryptKey.
     */
    private boolean encryptionEnabled;
    private String cryptKey;
    /**
     * While true, each getStore call imports the matching SharedPreferences file into MMKV and
     * then clears it.
     */
    private boolean migrateFromSharedPrefs;
    /**
     * Set by initialize and used only by the migration branch of getStore, which dereferences it.
     */
    private Application application;

    /**
     * Store id used by every accessor that takes no store argument.
     */
    public static final String DEFAULT_STORE_NAME = "wifi_mmkv";

    public static MmkvStore getInstance() {
        // Only the first callers take the lock; later calls return the published instance without
        // synchronizing.
        if (ins == null) {
            synchronized (MmkvStore.class) {
                if (ins == null) {
                    ins = new MmkvStore();
                }
            }
        }
        return ins;
    }

    private MmkvStore() {
    }

    public void initialize(Application app) {
        application = app;
        // The root is the app files directory plus /mmkv, and it is only passed on the KITKAT
        // branch.
        String rootDir = app.getFilesDir().getAbsolutePath() + "/mmkv";
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // On API 19 the native library is loaded through ReLinker with the app context rather
            // than by MMKV's default loader.
            MMKV.initialize(rootDir, libName -> com.getkeepsafe.relinker.ReLinker.loadLibrary(app, libName));
        } else {
            MMKV.initialize(app);
        }
    }

    public void setLogLevel(MMKVLogLevel level) {
        MMKV.setLogLevel(level);
    }

    public void setEncryption(boolean enabled, String cryptKey) {
        this.encryptionEnabled = enabled;
        this.cryptKey = cryptKey;
    }

    public void setMigrateFromSharedPrefs(boolean migrate) {
        migrateFromSharedPrefs = migrate;
    }

    /**
     * A missing key yields false.
     */
    public boolean getBoolean4(String key) {
        return getWifiStore().getBoolean(key, false);
    }

    public boolean getBoolean3(String configFile, String key, boolean defValue) {
        MMKV store = getStore(configFile);
        return store.getBoolean(key, defValue);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getWifiStore().getBoolean(key, defValue);
    }

    public int getInt3(String configFile, String key, int defValue) {
        MMKV store = getStore(configFile);
        return store.getInt(key, defValue);
    }

    public void setLong3(String key, long value) {
        getWifiStore().putLong(key, value);
    }

    public void setDouble(String key, double value) {
        getWifiStore().encode(key, value);
    }

    public double getDouble(String key) {
        return getWifiStore().decodeDouble(key);
    }

    public float getFloat2(String key) {
        return getWifiStore().getFloat(key, 0);
    }

    public float getFloatOrDefault(String key, float defValue) {
        return getWifiStore().getFloat(key, defValue);
    }

    /**
     * Despite the parameter names, key selects the store, value is the entry key and defValue is
     * the number written.
     */
    public void setInt4(String key, String value, int defValue) {
        MMKV store = getStore(key);
        store.putInt(value, defValue);
    }

    /**
     * defValue is the value written, not a fallback.
     */
    public void setBoolean2(String configFile, String key, boolean defValue) {
        MMKV store = getStore(configFile);
        store.putBoolean(key, defValue);
    }

    public void setInt3(String key, int defValue) {
        getWifiStore().putInt(key, defValue);
    }

    public void setStringSet2(String configFile, String key, Set<String> value) {
        MMKV store = getStore(configFile);
        store.putStringSet(key, value);
    }

    public void setStringSet3(String key, Set<String> set) {
        MMKV store = getWifiStore();
        store.putStringSet(key, set);
    }

    /**
     * String 读写
     */
    public void setString3(String key, String value) {
        getWifiStore().putString(key, value);
    }

    public String getString3(String configFile, String key, String defValue) {
        MMKV store = getStore(configFile);
        return store.getString(key, defValue);
    }

    public int getInt2(String key) {
        return getWifiStore().getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defValue) {
        return getWifiStore().getInt(key, defValue);
    }

    /**
     * key selects the store, value is the entry key and defValue is the string stored.
     */
    public void setString4(String key, String value, String defValue) {
        MMKV store = getStore(key);
        store.putString(value, defValue);
    }

    public double getDoubleOrDefault(String key, double defValue) {
        return getWifiStore().decodeDouble(key, defValue);
    }

    public String getString4(String key, String defValue) {
        return getWifiStore().getString(key, defValue);
    }

    public void remove2(String key) {
        getWifiStore().remove(key);
    }

    /**
     * The first argument selects the store and the second names the entry to delete.
     */
    public void remove3(String key, String key1) {
        getStore(key).remove(key1);
    }

    public void putBytes(String key, byte[] value) {
        getWifiStore().encode(key, value);
    }

    /**
     * Despite the parameter name, this writes into the wifi_mmkv store with file as the entry key;
     * the three-argument overload targets another store.
     */
    public void putParcelable(String file, Parcelable value) {
        getWifiStore().encode(file, value);
    }

    public <T extends Parcelable> T getParcelable(String file, Class<T> clz) {
        return getWifiStore().decodeParcelable(file, clz);
    }

    public void putParcelable(String s, String key, Parcelable value) {
        getStore(s).encode(key, value);
    }

    public long getLongOrDefault(String key, long defValue) {
        return getWifiStore().getLong(key, defValue);
    }

    public byte[] getBytes(String key) {
        return getWifiStore().decodeBytes(key);
    }

    public byte[] getBytes(String key, byte[] value) {
        return getWifiStore().decodeBytes(key, value);
    }

    /**
     * key selects the store and key1 the entry; defValue is returned when the entry is absent.
     */
    public byte[] getBytes(String key, String key1, byte[] defValue) {
        return getStore(key).decodeBytes(key1, defValue);
    }

    public float getFloat3(String key, String key1, float defValue) {
        MMKV store = getStore(key);
        return store.getFloat(key1, defValue);
    }

    public MMKV getStore(String key) {
        // A null or empty id opens MMKV's default instance; any other id opens the instance with
        // that id. When encryption is off, cryptKey is ignored even if it was set.
        MMKV mt = TextUtils.isEmpty(key) ? MMKV.defaultMMKV(2, encryptionEnabled ? cryptKey : null)
                : encryptionEnabled ? MMKV.mmkvWithID(key, 2, cryptKey) : MMKV.mmkvWithID(key, 2);
        // Migration runs on every call, not once. Each call copies whatever the preferences file
        // now holds and then clears it, so the next call usually finds nothing left to import.
        if (migrateFromSharedPrefs) {
            SharedPreferences sp;
            // An empty id pairs with the default preferences file, mirroring the default MMKV
            // instance chosen above.
            if (TextUtils.isEmpty(key)) {
                sp = PreferenceManager.getDefaultSharedPreferences(application);
            } else {
                sp = application.getSharedPreferences(key, Context.MODE_PRIVATE);
            }

            // Preferences are cleared only when an MMKV instance exists to receive them; if mt is
            // null the old data stays untouched.
            if (mt != null) {
                mt.importFromSharedPreferences(sp);
                // apply writes the clear asynchronously, after the data has already been copied
                // into MMKV.
                sp.edit().clear().apply();
            }
        }
        return mt;
    }

    /**
     * key is the store id and value the entry key.
     */
    public long getLong2(String key, String value, long defValue) {
        MMKV store = getStore(key);
        return store.getLong(value, defValue);
    }

    public long getLong3(String key) {
        return getWifiStore().getLong(key, 0);
    }

    /**
     * key is the store id, value the entry key and defValue the number stored.
     */
    public void setLong2(String key, String value, long defValue) {
        MMKV store = getStore(key);
        store.putLong(value, defValue);
    }

    public String getString2(String key) {
        return getWifiStore().getString(key, "");
    }

    /**
     * key is the store id and value the entry key; defValue is returned when the entry is absent.
     */
    public double getDouble(String key, String value, double defValue) {
        MMKV store = getStore(key);
        return store.decodeDouble(value, defValue);
    }

    public void setFloat2(String key, float defValue) {
        getWifiStore().putFloat(key, defValue);
    }

    /**
     * key is the store id, value the entry key and defValue the float stored.
     */
    public void setFloat3(String key, String value, float defValue) {
        MMKV store = getStore(key);
        store.putFloat(value, defValue);
    }

    public Set<String> getStringSetOrDefault(String key, Set<String> defValue) {
        return getWifiStore().getStringSet(key, defValue);
    }

    /**
     * key is the store id and value the entry key.
     */
    public Set<String> getStoreStringSet(String key, String value, Set<String> defValue) {
        MMKV store = getStore(key);
        return store.getStringSet(value, defValue);
    }

    public Set<String> getStringSet2(String key) {
        // An absent key returns a new empty HashSet, never null.
        return getWifiStore().getStringSet(key, new HashSet<>());
    }

    public boolean containsKey(String configFile, String key) {
        MMKV store = getStore(configFile);
        return store.contains(key);
    }

    public boolean containsKey(String key) {
        return getWifiStore().contains(key);
    }

    /**
     * Wipes every entry in the named store; an empty name clears the default MMKV instance.
     */
    public void clearStore(String key) {
        MMKV store = getStore(key);
        store.clear();
    }

    public void clearAll() {
        // Clears only wifi_mmkv; other named stores keep their data.
        getWifiStore().clear();
    }

    public MMKV getWifiStore() {
        return getStore(DEFAULT_STORE_NAME);
    }

    public MMKV getAccountStore() {
        // Account data lives in its own fixed-id store, apart from wifi_mmkv.
        return getStore("account_shared_file");
    }

    public void setBoolean3(String key, boolean value) {
        getWifiStore().putBoolean(key, value);
    }
}
