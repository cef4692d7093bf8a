/*
 * Wraps another BitmapCache so that a put first removes one existing entry whose key the supplied
 * comparator judges equal to the new key. Every other call passes straight to the wrapped cache.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/**
 * 放入前先删除与新key比较相等的旧缓存项
 */
public class ComparatorBitmapCache implements BitmapCache {

    private final BitmapCache delegate;
    private final Comparator<String> keyComparator;

    public ComparatorBitmapCache(BitmapCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Scanning and removal happen while holding the delegate's lock, and only the first
        // matching key is removed; the put itself runs after the lock is released.
        synchronized (delegate) {
            String removeKey = null;
            for (String cacheKey : delegate.keys()) {
                if (keyComparator.compare(key, cacheKey) == 0) {
                    removeKey = cacheKey;
                    break;
                }
            }
            if (removeKey != null) {
                delegate.remove(removeKey);
            }
        }
        return delegate.put(key, value);
    }
}
