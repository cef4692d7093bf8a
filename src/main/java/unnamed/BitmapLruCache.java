/*
 * Bitmap cache that keeps a read count per bitmap alongside the size-limited store of its
 * superclass. put starts a count at zero only when the superclass accepts the bitmap, get adds
 * one, and remove and clear drop counts. pollOldestBitmap picks the bitmap with the lowest count
 * and forgets that count. Entries are held through weak references, and sizes are measured as row
 * bytes times height.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A size limited cache of {@link Bitmap}s held through weak references. When room is needed,
 * the bitmap that has been read the fewest times is evicted first.
 *
 * @see WeakReference
 */
public class BitmapLruCache extends SizeLimitedBitmapCache {
    /**
     * How often each cached bitmap has been read.
     */
    private final Map<Bitmap, Integer> usageCounts = Collections.synchronizedMap(new HashMap<>());

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        usageCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap value = super.get(key);
        if (value != null) {
            Integer counter = usageCounts.get(value);
            // Only bitmaps added through put have a counter, so a value found without one is
            // returned without starting a count.
            if (counter != null) {
                usageCounts.put(value, counter + 1);
            }
        }
        return value;
    }

    @Override
    public Bitmap remove(String key) {
        // The value is looked up before removal so its count can be dropped, since counts are
        // keyed by bitmap rather than by string key.
        Bitmap value = super.get(key);
        if (value != null) {
            usageCounts.remove(value);
        }
        return super.remove(key);
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            // A rejected put leaves no counter behind and returns false.
            usageCounts.put(value, 0);
            return true;
        }
        return false;
    }

    @Override
    protected Bitmap pollOldestBitmap() {
        Set<Map.Entry<Bitmap, Integer>> entries = usageCounts.entrySet();
        Bitmap key = null;
        Integer value = null;
        // Iterating the entry view of a synchronized map requires holding the map's lock. Ties
        // keep the first entry seen, and an empty map returns null.
        synchronized (usageCounts) {
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (key == null) {
                    key = entry.getKey();
                    value = entry.getValue();
                    continue;
                }
                Integer v = entry.getValue();
                if (v < value) {
                    value = v;
                    key = entry.getKey();
                }
            }
        }
        usageCounts.remove(key);
        return key;
    }

    @Override
    protected int getBitmapSize(Bitmap bitmap) {
        // Example: 400 row bytes and a height of 100 give 40000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
