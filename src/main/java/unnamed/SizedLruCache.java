/*
 * A bounded cache kept in recency order in a LinkedList, where each entry carries a size given by
 * the caller. The sum of those sizes is held at or below maxSize by dropping entries from the
 * tail. put inserts at the head, get moves a hit to the head and refreshes its timestamp, and
 * removeExpired drops entries older than a cutoff; each removal is reported to an optional
 * EvictionListener. With maxSize of zero or less, put, get, clear and removeExpired do nothing.
 */
package unnamed;

import java.util.LinkedList;

public class SizedLruCache<K, V> {
    private int maxSize;
    /**
     * The sum of entry sizes, not the number of entries; size() returns this.
     */
    private int currentSize;
    private EvictionListener<K, V> evictionListener;
    private LinkedList<Entry<K, V>> entries;

    private class Entry<K, V> {
        public K key;
        public V value;
        private int size;
        /**
         * Set on put and refreshed on get, in System.currentTimeMillis terms, for comparison with
         * the cutoff in removeExpired.
         */
        private long timestamp;
    }

    public interface EvictionListener<K, V> {
        void onEvict(K key, V value);
    }

    public SizedLruCache(int maxSize) {
        this.maxSize = maxSize;
        entries = new LinkedList<>();
    }

    /**
     * Returns false only when maxSize is not positive or something throws. Putting a key that is
     * already present adds a second entry, and get finds the newer one because it scans from the
     * head. Example with maxSize 10: sizes 4, 4, then 5 give a total of 13, so the oldest entry of
     * size 4 is evicted and the total drops to 9.
     */
    public synchronized boolean put(K key, V value, int size) {
        if (entries != null && maxSize > 0) {
            try {
                Entry<K, V> entry = new Entry<>();
                entry.key = key;
                entry.value = value;
                entry.timestamp = System.currentTimeMillis();
                entry.size = size;
                entries.add(0, entry);

                currentSize += size;
                // A single entry larger than maxSize evicts every entry, itself included, and put
                // still returns true.
                while (currentSize > maxSize) {
                    Entry<K, V> old = entries.removeLast();
                    if (old != null) {
                        currentSize -= old.size;
                        if (evictionListener != null) {
                            evictionListener.onEvict(old.key, old.value);
                        }
                    }
                }
                return true;
            } catch (Throwable t) {
                com.mob.tools.u1e14.ਐ().Ӊ(t);
            }
        }
        return false;
    }

    public synchronized V get(K key) {
        if (entries != null && maxSize > 0) {
            try {
                // The same tail trimming as put, done before the lookup.
                while (currentSize > maxSize) {
                    Entry<K, V> old = entries.removeLast();
                    if (old != null) {
                        currentSize -= old.size;
                        if (evictionListener != null) {
                            evictionListener.onEvict(old.key, old.value);
                        }
                    }
                }

                Entry<K, V> hit = null;
                for (Entry<K, V> item : entries) {
                    if (item == null) {
                        continue;
                    }
                    // A null key matches only a null key; other keys are compared with equals.
                    if (key == null && item.key == null) {
                        hit = item;
                        break;
                    }
                    if (key != null && key.equals(item.key)) {
                        hit = item;
                        break;
                    }
                }
                if (hit != null) {
                    // move the hit entry to the front
                    entries.remove(hit);
                    entries.add(0, hit);
                    hit.timestamp = System.currentTimeMillis();
                    return hit.value;
                }
            } catch (Throwable t) {
                com.mob.tools.u1e14.ਐ().Ӊ(t);
            }
        }
        // Null is returned both for a miss and for a stored null value, so callers cannot tell the
        // two apart.
        return null;
    }

    public synchronized void clear() {
        if (entries != null && maxSize > 0) {
            // Without a listener the list is emptied in one step; with one, entries are removed
            // oldest first so that each one is reported.
            if (evictionListener == null) {
                entries.clear();
            } else {
                while (entries.size() > 0) {
                    Entry<K, V> old = entries.removeLast();
                    if (old != null) {
                        currentSize -= old.size;
                        if (evictionListener != null) {
                            evictionListener.onEvict(old.key, old.value);
                        }
                    }
                }
            }
            currentSize = 0;
        }
    }

    public synchronized int size() {
        return currentSize;
    }

    /**
     * Not synchronized. The listener is called while the cache lock is held, inside put, get,
     * clear or removeExpired.
     */
    public void setEvictionListener(EvictionListener<K, V> evictionListener) {
        this.evictionListener = evictionListener;
    }

    /**
     * expireTime is an absolute millisecond time, not a duration; for example, now minus 60000
     * drops entries that were not put or read in the last minute. Walking from the tail backwards
     * keeps the indices of entries not yet visited valid after each remove(i).
     */
    public synchronized void removeExpired(long expireTime) {
        if (entries != null && maxSize > 0) {
            int size = entries.size();
            for (int i = size - 1; i >= 0; i--) {
                Entry<K, V> entry = entries.get(i);
                if (entry.timestamp < expireTime) {
                    entry = entries.remove(i);
                    if (entry != null) {
                        currentSize -= entry.size;
                        if (evictionListener != null) {
                            evictionListener.onEvict(entry.key, entry.value);
                        }
                    }
                }
            }
            // After expiry, the total is trimmed to maxSize in the same way as in put.
            while (currentSize > maxSize) {
                Entry<K, V> entry = entries.removeLast();
                if (entry != null) {
                    currentSize -= entry.size;
                    if (evictionListener != null) {
                        evictionListener.onEvict(entry.key, entry.value);
                    }
                }
            }
        }
    }

    /**
     * A size of 1 per entry makes maxSize a limit on the number of entries, as long as every
     * insert uses this method.
     */
    public synchronized boolean putDefaultSize(K key, V value) {
        return put(key, value, 1);
    }

}
