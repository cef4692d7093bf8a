/*
 * In-memory bitmap cache keyed by string that stores each bitmap behind a Reference built by the
 * subclass's createReference, so what survives depends on that reference kind. Lookups and
 * removals unwrap the reference, and all map access goes through one synchronized map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapCache2 implements BitmapCache {
    private final Map<String, Reference<Bitmap>> references = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void clear() {
        references.clear();
    }

    @Override
    public Bitmap get(String str) {
        Reference<Bitmap> reference = references.get(str);
        // Returns null both when the key is absent and when its reference has been cleared.
        if (null != reference) {
            return reference.get();
        }
        return null;
    }

    @Override
    public Collection<String> keys() {
        HashSet<String> hashSet;
        Map<String, Reference<Bitmap>> map = references;
        // Iterating a synchronized map's key set needs the map's own lock; copying under it gives
        // callers a snapshot they can walk freely.
        synchronized (map) {
            hashSet = new HashSet<>(map.keySet());
        }
        return hashSet;
    }

    @Override
    public Bitmap remove(String str) {
        Reference<Bitmap> remove = references.remove(str);
        if (null == remove) {
            return null;
        }
        return remove.get();
    }

    /**
     * Decides how each bitmap is held; called once for every put.
     */
    protected abstract Reference<Bitmap> createReference(Bitmap bitmap);

    @Override
    public boolean put(String str, Bitmap bitmap) {
        // An existing entry for the key is replaced, and put reports true in every case.
        references.put(str, createReference(bitmap));
        return true;
    }
}
