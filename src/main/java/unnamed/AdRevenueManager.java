/*
 * Keeps a per-day running total of ad eCPM and the ARPU derived from it, stored in MMKV, and finds
 * the eCPM for each ad shown. recordEcpm passes a loader's position type, source, position id and
 * reported eCPM to queryEcpm. queryEcpm uses the reported value if it is nonzero, else the cached
 * config maps, else fetches the config and looks again. saveRevenue then updates the counters
 * under the write lock and persists them. fetchConfig fills two maps, by source then position id,
 * and by position type, and lookups try them in that order.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.EcpmConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.EcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton built once by InstanceHolder; every caller shares the maps and counters below.
 */
public class AdRevenueManager implements AdEventListener {

    private static final String TAG = StringCipher.encrypt("");
    private static final String CONFIG_KEY = StringCipher.encrypt("");
    private static final String DAY_KEY = StringCipher.encrypt("");
    private static final String STATS_KEY = StringCipher.encrypt("");
    private static final String DATE_KEY = StringCipher.encrypt("");
    private final SimpleDateFormat dateFormat;
    /**
     * Source id mapped to (position id mapped to eCPM string); checked before ecpmByPosition.
     */
    private final Map<String, Map<String, String>> ecpmBySource;
    /**
     * Position type mapped to eCPM string, used when the source map has no entry for the ad.
     */
    private final Map<Integer, String> ecpmByPosition;
    /**
     * Only its write lock is taken, in saveRevenue, so counter updates from concurrent callbacks
     * run one at a time.
     */
    private final ReadWriteLock lock;

    private int showCount = 0;
    /**
     * -1 until the first successful fetch, then 0, or the fetch time when the success arrives in a
     * minute that passes the clock check; queryCachedEcpm only considers a refresh when this is
     * not -1.
     */
    private long lastRefreshTime = -1;
    /**
     * Formatted day of the last saveRevenue, compared with today by isToday to decide whether the
     * totals reset.
     */
    private String cacheDay;
    private BigDecimal accumulatedArpu;
    private BigDecimal accumulatedEcpm;
    private final MMKV storage;

    /**
     * Requests the config asynchronously; on success it applies the config, caches it as JSON and
     * stamps lastRefreshTime, and on failure it applies a cached JSON copy if one parses;
     * otherwise it reports failure through callback.
     */
    private void fetchConfig(ResponseCallback<Integer> callback) {
        EcpmConfigController.getInstance(SceneAdSdk.getApplication()).fetchEcpmConfig(new ResponseCallback<EcpmConfig>() {
            // Null config reports failure and returns; otherwise merges entries into the maps and
            // reports success with 200.
            private void applyConfig(EcpmConfig config) {
                if (config == null) {
                    if (callback != null) {
                        callback.onFail(StringCipher.encrypt(""));
                    }
                    return;
                }
                if (config.sourceEcpms != null) {
                    // Iterates a ConcurrentSkipListSet copy, which orders entries by compareTo and
                    // keeps only one of any entries that compare equal.
                    for (EcpmConfig.SourceEcpm entry : new ConcurrentSkipListSet<>(config.sourceEcpms)) {
                        if (entry == null) continue;
                        String sourceId = entry.source;
                        if (sourceId == null) continue;
                        Map<String, String> positionMap;
                        // Both branches leave positionMap set, and the put after this branch
                        // stores the entry, so a later entry for the same source and position
                        // replaces an earlier one.
                        if (ecpmBySource.containsKey(sourceId)) {
                            positionMap = ecpmBySource.get(sourceId);
                            if (positionMap == null) {
                                positionMap = new HashMap<>();
                                ecpmBySource.put(sourceId, positionMap);
                            }
                            if (!positionMap.containsKey(entry.positionId)) {
                                positionMap.put(entry.positionId, entry.ecpm);
                            }
                        } else {
                            positionMap = new HashMap<>();
                            ecpmBySource.put(sourceId, positionMap);
                        }
                        positionMap.put(entry.positionId, entry.ecpm);
                    }
                }
                if (config.positionTypeEcpms != null) {
                    for (EcpmConfig.PositionTypeEcpm entry : new ConcurrentSkipListSet<>(config.positionTypeEcpms)) {
                        // For position types the first value seen is kept, and later entries and
                        // later fetches do not replace it, because the maps are never cleared.
                        if (!AdRevenueManager.this.ecpmByPosition.containsKey(entry.positionType)) {
                            AdRevenueManager.this.ecpmByPosition.put(entry.positionType, entry.ecpm);
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(200);
                }
            }

            @Override
            public void onSuccess(EcpmConfig config) {
                applyConfig(config);
                // Stored so that onFail can fall back to a config parsed from storage.
                storage.putString(StringCipher.encrypt(""), JSON.toJSONString(config));
                lastRefreshTime = 0;
                // Both checks must hold, so at 13:30 the time is stamped and at 14:05
                // lastRefreshTime stays 0.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12 && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                    lastRefreshTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFail(String error) {
                // fall back to the last cached config
                String cachedConfig = storage.getString(StringCipher.encrypt(""), null);
                if (!TextUtils.isEmpty(cachedConfig)) {
                    EcpmConfig config = JSON.parseObject(cachedConfig, EcpmConfig.class);
                    if (config != null) {
                        applyConfig(config);
                        return;
                    }
                }
                // Neither a fresh nor a cached config is available, so this reports failure to the
                // callback.
                applyConfig(null);
            }
        });
    }

    /**
     * Returns null when nothing matches. With shouldFetch and both maps empty, it only starts a
     * refresh and returns null without waiting for it. Otherwise it may start a background
     * refresh, then tries source plus position id, then position type. For example, a known source
     * with an unknown position id falls through to the type map.
     */
    private BigDecimal queryCachedEcpm(int adPositionType, String adSource, String adPositionId, boolean shouldFetch) {
        if (shouldFetch && ecpmBySource.isEmpty() && ecpmByPosition.isEmpty()) {
            refreshConfig();
            return null;
        }
        // Refreshes when a stamped fetch is from another day and the clock check passes; the
        // lookup below still uses the current maps.
        if (lastRefreshTime != -1 && !TimeUtils.isSameDay(lastRefreshTime, System.currentTimeMillis())
                && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12 && Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
            refreshConfig();
        }
        if (!ecpmBySource.isEmpty() && ecpmBySource.containsKey(adSource)) {
            Map<String, String> positionMap = ecpmBySource.get(adSource);
            if (positionMap != null) {
                String ecpm = positionMap.get(adPositionId);
                if (ecpm != null) {
                    // new BigDecimal throws NumberFormatException if the configured string is not
                    // numeric.
                    return new BigDecimal(ecpm);
                }
            }
        }
        if (!ecpmByPosition.isEmpty() && ecpmByPosition.containsKey(adPositionType)) {
            String ecpm = ecpmByPosition.get(adPositionType);
            if (ecpm != null) {
                return new BigDecimal(ecpm);
            }
        }
        return null;
    }

    /**
     * A null or empty day counts as not today, so saveRevenue resets the totals on the first save
     * after startup with no stored day.
     */
    private boolean isToday(String day) {
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        return day.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public static AdRevenueManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Adds one ad's eCPM to today's totals, recomputes ARPU and persists the result, all while
     * holding the write lock.
     */
    private void saveRevenue(String adPositionId, CountCallback callback, BigDecimal eCpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringCipher.encrypt("") + adPositionId);
            LogUtils.logd(TAG, StringCipher.encrypt("") + eCpm);
            // A day change resets the count and both totals before the new value is added.
            if (!isToday(cacheDay)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            LogUtils.logd(TAG, StringCipher.encrypt("") + showCount);
            LogUtils.logd(TAG, StringCipher.encrypt("") + accumulatedEcpm.toString());
            LogUtils.logd(TAG, StringCipher.encrypt("") + accumulatedArpu.toString());
            showCount++;
            // With a running total of 12.3456 after this add, ARPU becomes 1234.56 / 1000 rounded
            // up to 3 places, which is 1.235.
            accumulatedEcpm = accumulatedEcpm.add(eCpm);
            LogUtils.logd(TAG, StringCipher.encrypt("") + showCount);
            LogUtils.logd(TAG, StringCipher.encrypt("") + accumulatedEcpm.toString());
            // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringCipher.encrypt("") + arpu.toString());
            // The callback fires only when isFirstCallToday is true and ARPU differs from the
            // previous value.
            if (isFirstCallToday()) {
                LogUtils.logd(TAG, StringCipher.encrypt(""));
                if (arpu.compareTo(accumulatedArpu) != 0) {
                    LogUtils.logd(TAG, StringCipher.encrypt(""));
                    if (callback != null) {
                        callback.onCount(arpu.toString());
                    }
                }
            } else {
                LogUtils.logd(TAG, StringCipher.encrypt(""));
            }
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            // Saved after the comparison, so the next call compares against this ARPU.
            accumulatedArpu = arpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String serialized = RevenueRecord.serialize(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString(), cacheDay);
            // Persisted as RevenueRecord JSON; the constructor restores a RevenueRecord read from
            // storage.
            storage.putString(STATS_KEY, serialized);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Writes today's date only when no day is stored and never rewrites it, so it returns true on
     * that stored day and false on any other day.
     */
    private boolean isFirstCallToday() {
        String lastCallDay = storage.getString(DAY_KEY, null);
        if (TextUtils.isEmpty(lastCallDay)) {
            storage.putString(DAY_KEY, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return lastCallDay.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Joins the eCPM lookup and the save; the save runs whenever queryEcpm delivers its result,
     * which may happen later on the fetch callback.
     */
    private void queryEcpmAndSave(int adPositionType, String adSource, String adPositionId, double ecpm, CountCallback callback) {
        queryEcpm(adPositionType, adSource, adPositionId, ecpm, eCpm -> saveRevenue(adPositionId, callback, eCpm));
    }

    @Override
    public void recordEcpm(AdLoader adLoader, CountCallback countCallback) {
        if (adLoader == null) {
            return;
        }
        queryEcpmAndSave(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(), adLoader.getEcpm(), countCallback);
    }

    /**
     * Fetch with no callback; the result only fills the maps and the cache.
     */
    public void refreshConfig() {
        fetchConfig(null);
    }

    /**
     * May return null and start a fetch when no config is loaded yet, so callers must handle a
     * missing value.
     */
    public BigDecimal getEcpm(int adPositionType, String adSource, String adPositionId) {
        return queryCachedEcpm(adPositionType, adSource, adPositionId, true);
    }

    /**
     * Any nonzero reported value, negative included, is used as is. A zero value is looked up in
     * the cache, and on a miss the config is fetched and looked up again. If it is still missing,
     * or the fetch fails, the result is zero.
     */
    public void queryEcpm(int adPositionType, String adSource, String adPositionId, double myEcpm, RevenueCallback eCpmCallback) {
        if (myEcpm != 0) {
            eCpmCallback.onResult(BigDecimal.valueOf(myEcpm));
        } else {
            BigDecimal cachedEcpm = queryCachedEcpm(adPositionType, adSource, adPositionId, false);
            if (cachedEcpm != null) {
                eCpmCallback.onResult(cachedEcpm);
            } else {
                fetchConfig(new ResponseCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        BigDecimal eCpm = queryCachedEcpm(adPositionType, adSource, adPositionId, false);
                        if (eCpm != null) {
                            eCpmCallback.onResult(eCpm);
                        } else {
                            eCpmCallback.onResult(BigDecimal.valueOf(0L));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        eCpmCallback.onResult(BigDecimal.valueOf(0L));
                    }
                });
            }
        }
    }

    /**
     * Read without the lock; the value can belong to a past day until the next save resets it.
     */
    public BigDecimal getAccumulatedArpu() {
        return accumulatedArpu;
    }

    /**
     * Restores persisted totals when present and starts each missing total at zero; the maps stay
     * empty until a fetch.
     */
    private AdRevenueManager() {
        ecpmBySource = new HashMap<>();
        ecpmByPosition = new HashMap<>();
        lock = new ReentrantReadWriteLock();
        dateFormat = new SimpleDateFormat(StringCipher.encrypt(""), Locale.getDefault());
        storage = MmkvUtils.getMmkv(StringCipher.encrypt(""));
        String serialized = storage.getString(StringCipher.encrypt(""), null);
        if (!TextUtils.isEmpty(serialized)) {
            RevenueRecord stats = JSON.parseObject(serialized, RevenueRecord.class);
            if (stats != null) {
                showCount = stats.currentAdShowCount;
                accumulatedEcpm = new BigDecimal(stats.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(stats.accumulativeArpu);
                cacheDay = stats.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    /**
     * Fixed priority of 10 reported to the AdEventListener contract.
     */
    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void onConfigUpdate(CountCallback updateCallback) {
    }

    /**
     * Receives the eCPM resolved by queryEcpm.
     */
    public interface RevenueCallback {
        void onResult(BigDecimal eCpm);
    }

    /**
     * JSON shape of the persisted totals; the JSONField names fix the stored keys.
     */
    private static class RevenueRecord {

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String serialize(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            RevenueRecord stats = new RevenueRecord();
            stats.currentAdShowCount = currentAdShowCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            stats.cacheDayArpu = cacheDayArpu;
            return JSON.toJSONString(stats);
        }
    }

    /**
     * Class-initialization holder, so the instance is created on the first getInstance call, and
     * only once even across threads.
     */
    private static class InstanceHolder {
        private static final AdRevenueManager INSTANCE = new AdRevenueManager();
    }
}
