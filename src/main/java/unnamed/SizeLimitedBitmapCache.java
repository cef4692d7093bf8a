/*
 * Keeps a size budget on top of BitmapCache2: bitmaps counted toward the limit are held in a
 * separate synchronized list, and their total is tracked in an atomic counter. put evicts bitmaps
 * named by the subclass's pollOldestBitmap until the new one fits. remove and clear keep the
 * counter in step with the list. Subclasses decide the eviction order and how a bitmap's size is
 * measured.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bitmap cache with size limit. Size of all tracked bitmaps shouldn't exceed the specified size limit -
 * otherwise bitmaps chosen by {@link #pollOldestBitmap()} are dropped until the new one fits.
 */

public abstract class SizeLimitedBitmapCache extends BitmapCache2 {

    private static final int MAX_SIZE_MB    = 16;
    /**
     * 16 * 1024 * 1024 = 16777216 bytes. This is only a warning threshold; larger limits are still
     * accepted.
     */
    private static final int MAX_SIZE_BYTES = MAX_SIZE_MB * 1024 * 1024;

    /**
     * Holds only the bitmaps counted in currentSize. Storage by key stays in the superclass.
     */
    private final List<Bitmap> bitmaps;

    private final int           maxSize;
    private final AtomicInteger currentSize;


    public SizeLimitedBitmapCache(int sizeLimit) {
        this.bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

        maxSize = sizeLimit;
        currentSize = new AtomicInteger();

        if(sizeLimit > MAX_SIZE_BYTES) {
            Logger.warn("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
        }
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is looked up before removal so its size is subtracted only if it was being
        // tracked.
        Bitmap bitmap = super.get(key);
        if(bitmap != null && bitmaps.remove(bitmap)) {
            currentSize.addAndGet(-getBitmapSize(bitmap));
        }
        return super.remove(key);
    }

    protected int getMaxSize() {
        return maxSize;
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        boolean putted;
        int bitmapSize = getBitmapSize(bitmap);
        int maxSize = getMaxSize();
        int currentSize = this.currentSize.get();
        // A bitmap as large as or larger than the limit is not tracked or counted. It is still
        // stored by the superclass below, and put returns false.
        if(bitmapSize < maxSize) {
            // Cache bitmap 
            while(currentSize + bitmapSize > maxSize) {
                Bitmap oldest = pollOldestBitmap();
                if(bitmaps.remove(oldest)) {
                    currentSize = this.currentSize.addAndGet(-getBitmapSize(oldest));
                }
            }
            bitmaps.add(bitmap);
            this.currentSize.addAndGet(bitmapSize);
            putted = true;
        } else {
            putted = false;
        }

        super.put(key, bitmap);
        return putted;
    }

    /**
     * 返回下一个要移除的bitmap
     */
    protected abstract Bitmap pollOldestBitmap();

    /**
     * 只针对图片bitmap大小获取
     */
    protected abstract int getBitmapSize(Bitmap bitmap);
}
