/*
 * Keeps a list of file paths as one separator-joined string in a PrefsStore, plus per-path entries
 * stored under prefix + path. One lazily created instance owns the store: addFile appends to the
 * list, getRecords splits it back apart, clear empties it, and count and put read and write the
 * per-path entries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;

import java.io.File;

/**
 * 文件路径记录仓库
 */
public class FileRecordStore {
    private static final String recordsKey = StringCipher.encrypt("");
    private static final String pathKey = StringCipher.encrypt("");
    public static final String SEPARATOR = StringCipher.encrypt("");

    private String prefix = StringCipher.encrypt("");
    private PrefsStore store;

    private FileRecordStore(Context context) {
        store = new PrefsStore(context, StringCipher.encrypt(""));
    }

    private String keyOf(String filepath) {
        return prefix + filepath;
    }

    private static FileRecordStore instance = null;

    /**
     * Double-checked locking creates the instance once, so the Context from the first call is the
     * only one handed to PrefsStore and later contexts are ignored.
     */
    public static FileRecordStore getInstance(Context context) {
        if (instance == null) {
            synchronized (FileRecordStore.class) {
                if (instance == null) {
                    instance = new FileRecordStore(context);
                }
            }
        }

        return instance;
    }

    public String[] getRecords() {
        String str = store.getString(pathKey);
        // An empty or null stored string gives null rather than an empty array. split treats
        // SEPARATOR as a regex and drops the trailing empty piece that addFile leaves, so after
        // clear and then adding /a and /b the result is [/a, /b].
        return !TextUtils.isEmpty(str) ? str.split(SEPARATOR) : null;
    }

    public void clear() {
        store.putString(pathKey, "");
    }

    public void addFile(File file) {
        // There is no duplicate check, so adding the same file twice lists its path twice.
        String str = store.getString(pathKey) + file.getAbsolutePath() + SEPARATOR;
        store.putString(pathKey, str);
    }

    public int count(String filepath) {
        return store.getInt(keyOf(filepath));
    }

    public void put(String filepath, String value) {
        store.putString(keyOf(filepath), value);
    }
}
