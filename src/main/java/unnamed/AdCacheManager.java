/*
 * Keeps per-key sets of cached ad loaders in one concurrent map, split into two key spaces: raw
 * keys used as given, and prefixed keys formed by putting a StringCipher.encrypt result in front
 * of a position or session id, so the two never share a set. Writes go through addToPool, which
 * converts the loader with toCache, stores it and renumbers impression order. Reads go through
 * pollLoader, which prunes expired or already-shown entries and returns the head without removing
 * it. Most public methods only build the key and delegate, and the single instance is reached
 * through getInstance.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/** 广告缓存管理器（合并默认池与前缀池，按 key 隔离） */
public class AdCacheManager implements AdPool, AdCacheStore {

  /**
   * Type codes for addWithType and findBySessionId: TYPE_PREFIXED selects the prefixed key space,
   * and any other value selects the raw key.
   */
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_PREFIXED = 1;

  private static final String TAG = StringCipher.encrypt("");

  /**
   * One set per key, ordered by AdCacheItem's natural ordering; items that compare equal count as
   * duplicates, and pool.first() is the entry that lookups serve.
   */
  private final Map<String, ConcurrentSkipListSet<AdCacheItem>> loaderPools =
      new ConcurrentHashMap<>();

  /**
   * Returns the head loader of the key's set after pruning, or null if the key is unknown or
   * nothing valid remains. The returned loader stays in the set. An expired or already-shown head
   * is removed and the lookup restarts through peekLoader, so the retry runs with incrementQuote
   * false. Only when incrementQuote is false is the loader's cache quote count raised.
   */
  private AdLoader pollLoader(String key, boolean incrementQuote) {
    if (!loaderPools.containsKey(key)) {
      return null;
    }
    ConcurrentSkipListSet<AdCacheItem> pool = loaderPools.get(key);
    if (pool == null || pool.isEmpty()) {
      return null;
    }
    // Prune before the emptiness check and first(), so those see only live entries; an item can
    // still expire after pruning, which the checks below handle.
    removeInvalid(pool);
    if (pool.isEmpty()) {
      return null;
    }
    AdCacheItem first = pool.first();
    AdLoader loader = first.loader;
    if (first.isExpired()) {
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringCipher.encrypt(""))) {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        } else {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        }
      }
      pool.remove(first);
      return peekLoader(key);
    }
    if (loader.isHasTransferShow()) {
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringCipher.encrypt(""))) {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        } else {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        }
      }
      pool.remove(first);
      return peekLoader(key);
    }
    if (SceneAdSdk.isDebug()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        LogUtils.logi(
            TAG,
            StringCipher.encrypt("")
                + key
                + StringCipher.encrypt("")
                + loader.getPositionId());
      } else {
        LogUtils.logi(
            TAG,
            StringCipher.encrypt("")
                + key
                + StringCipher.encrypt("")
                + loader.getPositionId());
      }
    }
    if (SceneAdSdk.isDebug()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        LogUtils.logi(
            TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
      } else {
        LogUtils.logi(
            TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
      }
    }
    if (!incrementQuote) {
      loader.addCacheQuoteCount();
    }
    // Every loader returned from here has its pool placement ecpm set to -1.0.
    loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
    return loader;
  }

  /**
   * True only when the key has a set that still holds an entry after removeInvalid. A null key
   * answers false before the map is touched, because ConcurrentHashMap rejects null in
   * containsKey.
   */
  private boolean hasValidLoader(String key) {
    if (key == null) {
      return false;
    }
    boolean isValid = false;
    if (loaderPools.containsKey(key)) {
      ConcurrentSkipListSet<AdCacheItem> pool = loaderPools.get(key);
      removeInvalid(pool);
      if (pool != null && !pool.isEmpty()) {
        isValid = true;
      }
    }
    return isValid;
  }

  /**
   * Same lookup as takeLoader but with incrementQuote false, which makes pollLoader raise the
   * quote count of the loader it returns.
   */
  private AdLoader peekLoader(String key) {
    return pollLoader(key, false);
  }

  /**
   * Empties the key's set but keeps the map entry, so later adds reuse that set; a null key
   * returns at once.
   */
  private void clearPoolByKey(String key) {
    if (key == null) {
      return;
    }
    if (key.startsWith(StringCipher.encrypt(""))) {
      LogUtils.logi(TAG, StringCipher.encrypt("") + key + StringCipher.encrypt(""));
    } else {
      LogUtils.logi(TAG, StringCipher.encrypt("") + key + StringCipher.encrypt(""));
    }
    if (loaderPools.containsKey(key)) {
      ConcurrentSkipListSet<AdCacheItem> pool = loaderPools.get(key);
      if (pool != null) {
        pool.clear();
        if (SceneAdSdk.isDebug()) {
          if (key.startsWith(StringCipher.encrypt(""))) {
            LogUtils.logi(
                TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
          } else {
            LogUtils.logi(
                TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
          }
        }
      }
    }
  }

  /**
   * Drops entries that are expired or whose loader reports a transfer show. Removing inside the
   * for-each is allowed because ConcurrentSkipListSet iterators are weakly consistent and do not
   * throw ConcurrentModificationException.
   */
  private void removeInvalid(ConcurrentSkipListSet<AdCacheItem> pool) {
    if (pool == null) {
      return;
    }
    for (AdCacheItem item : pool) {
      if (item.isExpired()) {
        pool.remove(item);
      } else if (item.loader.isHasTransferShow()) {
        pool.remove(item);
      }
    }
  }

  /**
   * Lazy holder: the instance is built when getInstance first touches this class, and JVM class
   * initialization makes that happen once across threads.
   */
  private static class InstanceHolder {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
  }

  public static AdCacheManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Removes the entry equal to AdCacheItem.of(loader) under the set's ordering. A null key, a
   * missing key, an empty set or a loader with no match changes nothing, and the removal is logged
   * only when something was actually removed.
   */
  private void removeFromPool(String key, AdLoader loader) {
    if (key == null) {
      return;
    }
    if (loaderPools.containsKey(key)) {
      ConcurrentSkipListSet<AdCacheItem> pool = loaderPools.get(key);
      if (!pool.isEmpty()) {
        if (pool.remove(AdCacheItem.of(loader))) {
          if (key.startsWith(StringCipher.encrypt(""))) {
            LogUtils.logi(
                TAG,
                StringCipher.encrypt("")
                    + key
                    + StringCipher.encrypt("")
                    + loader.getPositionId());
          } else {
            LogUtils.logi(
                TAG,
                StringCipher.encrypt("")
                    + key
                    + StringCipher.encrypt("")
                    + loader.getPositionId());
          }
        }
        if (SceneAdSdk.isDebug()) {
          if (key.startsWith(StringCipher.encrypt(""))) {
            LogUtils.logi(
                TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
          } else {
            LogUtils.logi(
                TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
          }
        }
      }
    }
  }

  /**
   * Stores a cached copy of the loader under key and skips loaders that do not support caching.
   * Before toCache runs, the worker's mode marks the loader: isFillVAdPosIdCacheMode or
   * isLoadVAdPosIdHostRequest take precedence over isFillHighEcpmPoolMode.
   */
  private void addToPool(String key, AdLoader loader) {
    if (loader == null) {
      return;
    }
    if (!loader.isSupportCache()) {
      if (SceneAdSdk.isDebug()) {
        if (key.startsWith(StringCipher.encrypt(""))) {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        } else {
          LogUtils.logi(
              TAG,
              StringCipher.encrypt("")
                  + key
                  + StringCipher.encrypt("")
                  + loader.getPositionId());
        }
      }
      return;
    }
    AdWorker worker = loader.getTargetWorker();
    if (worker != null) {
      if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
        loader.setVADPosIdRequest();
      } else if (worker.isFillHighEcpmPoolMode()) {
        loader.setHighEcpmPoolCache();
      }
    }
    AdLoader cachedLoader = loader.toCache();

    // If the key maps to null, a fresh set is made here and only becomes reachable through the put
    // further down.
    ConcurrentSkipListSet<AdCacheItem> pool;
    if (loaderPools.containsKey(key)) {
      pool = loaderPools.get(key);
      if (pool == null) {
        pool = new ConcurrentSkipListSet<>();
      }
    } else {
      pool = new ConcurrentSkipListSet<>();
      loaderPools.put(key, pool);
    }
    pool.add(AdCacheItem.of(cachedLoader));

    // Impression order starts at 1 instead of 0 only when the worker is in normal mode and the
    // loader has a succeeded loader. Every entry in the set is renumbered, not just the new one.
    int startOrder = 0;
    boolean isNormalMode =
        worker != null && worker.isNormalMode() && loader.getSucceedLoader() != null;
    if (isNormalMode) {
      startOrder = 1;
    }
    updateImpressionOrder(pool, startOrder);

    if (SceneAdSdk.isDebug()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        LogUtils.logi(
            TAG,
            StringCipher.encrypt("")
                + key
                + StringCipher.encrypt("")
                + cachedLoader.getPositionId());
      } else {
        LogUtils.logi(
            TAG,
            StringCipher.encrypt("")
                + key
                + StringCipher.encrypt("")
                + cachedLoader.getPositionId());
      }
    }
    // This put is what stores a set made for a key that mapped to null; for an existing set it
    // puts the same set back.
    loaderPools.put(key, pool);
    if (SceneAdSdk.isDebug()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        LogUtils.logi(
            TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
      } else {
        LogUtils.logi(
            TAG, StringCipher.encrypt("") + key + StringCipher.encrypt("") + pool.toString());
      }
    }
  }

  /**
   * Numbers entries in set order starting at startOrder; three entries with startOrder 1 get 1, 2
   * and 3.
   */
  private void updateImpressionOrder(ConcurrentSkipListSet<AdCacheItem> pool, int startOrder) {
    if (pool == null) {
      return;
    }
    int order = startOrder;
    for (AdCacheItem item : pool) {
      item.loader.setImpressionOrder(order);
      order++;
    }
  }

  /**
   * Takes the head for a raw key with incrementQuote true, so the quote count is raised only if a
   * stale head forces the retry through peekLoader.
   */
  @Override
  public AdLoader takeLoader(String key) {
    return pollLoader(key, true);
  }

  /**
   * Lists every raw-key set and skips keys that carry the cipher prefix, ending each set with two
   * newlines. Iteration over the map's keys is weakly consistent, so concurrent changes may or may
   * not appear.
   */
  public String dumpCache() {
    StringBuffer sb = new StringBuffer(StringCipher.encrypt(""));
    for (String key : loaderPools.keySet()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        continue;
      }
      ConcurrentSkipListSet<AdCacheItem> poolSet = loaderPools.get(key);
      if (poolSet != null) {
        sb.append(key);
        sb.append(StringCipher.encrypt(""));
        sb.append(poolSet.toString());
        sb.append("\n");
        sb.append("\n");
      }
    }
    return sb.toString();
  }

  /**
   * remove and add build the prefixed key from positionId, while removeLoader and put use their
   * key unchanged.
   */
  @Override
  public void remove(String positionId, AdLoader loader) {
    removeFromPool(StringCipher.encrypt("") + positionId, loader);
  }

  @Override
  public void add(String positionId, AdLoader loader) {
    addToPool(StringCipher.encrypt("") + positionId, loader);
  }

  /**
   * Example: type 1 stores under the prefix plus sessionId through add, while type 0 or any other
   * value stores under sessionId itself through put.
   */
  public void addWithType(String sessionId, int type, AdLoader loader) {
    if (type == TYPE_PREFIXED) {
      add(sessionId, loader);
    } else {
      put(sessionId, loader);
    }
  }

  @Override
  public boolean hasPrefixedLoader(String sessionId) {
    return hasValidLoader(StringCipher.encrypt("") + sessionId);
  }

  @Override
  public boolean hasLoader(String key) {
    return hasValidLoader(key);
  }

  @Override
  public AdLoader takePrefixedLoader(String sessionId) {
    return pollLoader(StringCipher.encrypt("") + sessionId, true);
  }

  @Override
  public void removeLoader(String key, AdLoader loader) {
    removeFromPool(key, loader);
  }

  /**
   * Counterpart of dumpCache that lists only the keys carrying the cipher prefix.
   */
  public String dumpPrefixedCache() {
    StringBuffer sb = new StringBuffer(StringCipher.encrypt(""));
    for (String key : loaderPools.keySet()) {
      if (key.startsWith(StringCipher.encrypt(""))) {
        ConcurrentSkipListSet<AdCacheItem> poolSet = loaderPools.get(key);
        if (poolSet != null) {
          sb.append(key);
          sb.append(StringCipher.encrypt(""));
          sb.append(poolSet.toString());
          sb.append("\n");
          sb.append("\n");
        }
      }
    }
    return sb.toString();
  }

  /**
   * peek treats positionId as a raw key, while peekPrefixed adds the prefix first.
   */
  @Override
  public AdLoader peek(String positionId) {
    return peekLoader(positionId);
  }

  @Override
  public void clearPrefixed(String sessionId) {
    clearPoolByKey(StringCipher.encrypt("") + sessionId);
  }

  /**
   * Scans the set in order for the first loader that is not expired, not yet shown and has a
   * session id equal to sessionId, and removes nothing. positionId only forms the key. Returns
   * null when sessionId is null, the key is unknown or nothing matches.
   */
  public AdLoader findBySessionId(String positionId, String sessionId, int type) {
    if (sessionId == null) {
      return null;
    }
    String key = positionId;
    if (type == TYPE_PREFIXED) {
      key = StringCipher.encrypt("") + positionId;
    }
    if (!loaderPools.containsKey(key)) {
      return null;
    }
    ConcurrentSkipListSet<AdCacheItem> pool = loaderPools.get(key);
    if (pool == null) {
      return null;
    }
    for (AdCacheItem item : pool) {
      if (item.isExpired()) {
        continue;
      }
      AdLoader loader = item.loader;
      if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId())) {
        return loader;
      }
    }
    return null;
  }

  @Override
  public AdLoader peekPrefixed(String sessionId) {
    return peekLoader(StringCipher.encrypt("") + sessionId);
  }

  @Override
  public void put(String key, AdLoader loader) {
    addToPool(key, loader);
  }

  @Override
  public void clearPool(String key) {
    clearPoolByKey(key);
  }

  /**
   * Private, so the only instance is the one InstanceHolder creates.
   */
  private AdCacheManager() {}
}
