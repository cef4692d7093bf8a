/*
 * Disk cache that treats files older than a maximum age as expired. Each save stamps both the
 * file's modification time and an in-memory last-used map with the current time. get checks the
 * age against that map, falling back to the file's own timestamp, and deletes expired files.
 * remove and clear keep the map in step with the files on disk.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeDiskCache extends BaseDiskCache {
    /**
     * Maximum age in milliseconds; the constructors take it in seconds.
     */
    private final long maxAge;
    /**
     * Epoch milliseconds per file, set on save and filled by get from the disk timestamp when
     * absent.
     */
    private final Map<File, Long> lastUsedTimes = Collections.synchronizedMap(new HashMap<>());

    public LimitedAgeDiskCache(File dir, long maxAge) {
        // Uses ua10.ѓ() as the name translator and no reserve directory.
        this(dir, null, com.nostra13.universalimageloader.core.ua10.ѓ(), maxAge);
    }

    private void touchFile(String imageUri) {
        File file = getFile(imageUri);
        long currentTimeMillis = System.currentTimeMillis();
        file.setLastModified(currentTimeMillis);
        lastUsedTimes.put(file, currentTimeMillis);
    }

    @Override
    public void clear() {
        super.clear();
        lastUsedTimes.clear();
    }

    @Override
    public File get(String imageUri) {
        File file = super.get(imageUri);
        // A null or missing file is returned as is, with no age check.
        if (!(file != null) || !file.exists()) {
            return file;
        }

        Long currentTimeMillis;
        Long time = lastUsedTimes.get(file);
        if (!(time == null)) {
            currentTimeMillis = time;
        } else {
            currentTimeMillis = file.lastModified();
        }
        // Example: maxAge 3600 becomes 3,600,000 ms, so a file stamped 3,600,001 ms ago is deleted
        // here.
        if (System.currentTimeMillis() - currentTimeMillis > maxAge) {
            file.delete();
            lastUsedTimes.remove(file);
            // The same File object is returned after deletion, so its exists() is now false.
            return file;
        }
        // First sighting of this file: its disk timestamp is cached so later gets read the map
        // instead.
        if (!(time != null)) {
            lastUsedTimes.put(file, currentTimeMillis);
            return file;
        }
        return file;
    }

    @Override
    public boolean remove(String imageUri) {
        // The recorded time is dropped before the file itself is removed.
        lastUsedTimes.remove(getFile(imageUri));
        return super.remove(imageUri);
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean save = super.save(imageUri, bitmap);
        // The time is stamped even when the save reported false.
        touchFile(imageUri);
        return save;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, StreamUtils.CopyListener listener) throws IOException {
        boolean save = super.save(imageUri, imageStream, listener);
        touchFile(imageUri);
        return save;
    }

    public LimitedAgeDiskCache(File dir, File reserveDir, long maxAge) {
        this(dir, reserveDir, com.nostra13.universalimageloader.core.ua10.ѓ(), maxAge);
    }

    public LimitedAgeDiskCache(File dir, File reserveDir, StringTransformer translator, long maxAge) {
        super(dir, reserveDir, translator);
        // Seconds to milliseconds; for example 86400 becomes 86,400,000.
        this.maxAge = maxAge * 1000L;
    }
}
