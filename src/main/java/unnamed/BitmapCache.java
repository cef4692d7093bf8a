/*
 * Contract for a string-keyed bitmap store with lookup, removal, key listing and clearing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 按 key 存取图片的内存缓存
 */
public interface BitmapCache {

    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
