/*
 * Stores ad configuration and show-count statistics as JSON text in MMKV stores obtained from
 * MmkvHelper, using fastjson to serialize and parse. Each piece of data has a save and a get
 * method that share one store name and key: positions use the position store keyed by position id,
 * the source map uses its own store, and everything else sits in the cache store under separate
 * keys. Save methods swallow every exception. Most getters report a parse failure to
 * AdStatisticsReporter with the raw stored text and return null, but the three show-count getters
 * never return null and fall back to fresh objects with empty ConcurrentHashMaps. Show-count saves
 * run on AsyncExecutorHolder, so a get issued right after a save can still read the earlier value.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsErrorBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存
 */
public class AdConfigCache {

    // 广告位
    private static final String POSITION_STORE_NAME = StringCipher.decode("");
    // 存储空间
    private static final String CACHE_STORE_NAME = StringCipher.decode("");
    // 广告缓存配置
    private static final String AD_CONFIG_KEY = StringCipher.decode("");
    // 媒体配置 Map
    private static final String SOURCE_MAP_STORE_NAME = StringCipher.decode("");
    // 媒体配置 List
    private static final String SOURCE_ID_LIST_KEY = StringCipher.decode("");
    // 高 ECPM 广告位配置
    private static final String HIGH_ECPM_CONFIG_KEY = StringCipher.decode("");
    // 广告统计
    private static final String AD_STATISTICS_KEY = StringCipher.decode("");
    // 渠道展示次数
    private static final String SHOW_COUNT_KEY = StringCipher.decode("");
    // 渠道展示次数 KEY
    private static final String SOURCE_SHOW_COUNT_KEY = StringCipher.decode("");

    /**
     * 存储聚合广告配置
     *
     * @param adConfigBean 聚合广告配置
     */
    public static void saveAdConfig(AdConfigBean adConfigBean) {
        // A null config is never written, so whatever getAdConfig would have returned before stays
        // in place.
        if (adConfigBean == null) {
            return;
        }
        try {
            final MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            String adConfigJson = JSON.toJSONString(adConfigBean);
            // The whole bean is stored as one JSON string under AD_CONFIG_KEY in the cache store,
            // the same store and key that getAdConfig reads.
            storage.encode(AD_CONFIG_KEY, adConfigJson);
        } catch (Exception e) {
        }

    }

    /**
     * 获取聚合广告配置
     */
    public static AdConfigBean getAdConfig() {
        // Stays null if nothing is stored or parsing throws, so callers must handle a null result.
        AdConfigBean adConfig = null;
        String adConfigCache = null;
        try {
            final MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            // A null default means an absent key yields null text, which fastjson parses to null
            // rather than throwing, so a missing config is not reported as an error.
            adConfigCache = storage.decodeString(AD_CONFIG_KEY, null);
            adConfig = JSON.parseObject(adConfigCache, AdConfigBean.class);

        } catch (Exception e) {
            // Only a thrown parse error reaches here; the raw cached string goes into
            // exceptionInfo so the report shows exactly what could not be read, and the tag tells
            // this getter apart from the others.
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = adConfigCache;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        return adConfig;
    }

    /**
     * 存储广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        // There is no null check here, so a null bean is serialized like any other value and
        // written under the id.
        try {
            final MMKV storage = MmkvHelper.getMmkv(POSITION_STORE_NAME);
            String positionJson = JSON.toJSONString(positionConfigBean);
            // The position id itself is the key, so each position keeps one entry and saving again
            // for the same id replaces it.
            storage.encode(positionId, positionJson);

        } catch (Exception e) {
        }
    }

    /**
     * 获取广告位配置
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = null;
        String positionJson = null;
        try {
            final MMKV storage = MmkvHelper.getMmkv(POSITION_STORE_NAME);
            positionJson = storage.decodeString(positionId, null);
            // An absent position returns early, with no error report and without the cache flag
            // below.
            if (positionJson == null) {
                return null;
            }
            positionConfigBean = JSON.parseObject(positionJson, PositionConfigBean.class);

        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.positionId = positionId;
            analyticsBean.exceptionInfo = positionJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        // Every bean this method returns has been read from storage, so it is flagged with
        // setCache(true) before it is handed back.
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * 存储聚合广告媒体配置<br>
     * Map<String,String>
     */
    public static void saveSourceIdMap(Map<String, String> sourceIdMap) {
        // The map is written to its own store, under a key equal to that store's name, and
        // getSourceIdMap reads the same pair.
        try {
            final MMKV storage = MmkvHelper.getMmkv(SOURCE_MAP_STORE_NAME);
            String sourceIdMapJson = JSON.toJSONString(sourceIdMap);
            storage.encode(SOURCE_MAP_STORE_NAME, sourceIdMapJson);
        } catch (Exception e) {
        }
    }

    /**
     * 获取聚合广告媒体配置
     */
    public static Map<String, String> getSourceIdMap() {
        Map<String, String> sourceCacheMap = null;
        String sourceIdsJson = null;
        try {
            final MMKV storage = MmkvHelper.getMmkv(SOURCE_MAP_STORE_NAME);
            sourceIdsJson = storage.decodeString(SOURCE_MAP_STORE_NAME, null);
            // The anonymous TypeReference subclass keeps the HashMap<String, String> generic type
            // at runtime, so fastjson builds string values rather than generic JSON objects.
            sourceCacheMap = JSON.parseObject(sourceIdsJson, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = sourceIdsJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        return sourceCacheMap;
    }

    /**
     * 存储聚合广告列表媒体配置<br>
     */
    public static void saveEncodedSourceList(String encodedConfig) {
        // Null or empty input is ignored, which keeps the previously stored list.
        if (TextUtils.isEmpty(encodedConfig)) {
            return;
        }
        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            // Unlike the other save methods, this one stores the decrypted text as is, with no
            // fastjson step; getSourceIdConfigMap later parses that text as a JSON array.
            String decode = EncryptedConfigParser.decrypt(encodedConfig);
            storage.encode(SOURCE_ID_LIST_KEY, decode);
        } catch (Exception e) {
        }
    }

    /**
     * 获取聚合广告列表媒体配置<br>
     */
    public static Map<String, AdSourceIDConfig> getSourceIdConfigMap() {
        // The result is never null: it stays empty when nothing is stored, when parsing fails or
        // when any exception is thrown, and failures here are not reported.
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            String sourceList = storage.decodeString(SOURCE_ID_LIST_KEY);
            List<AdSourceIDConfig> configBeanList = JSON.parseArray(sourceList, AdSourceIDConfig.class);
            // A null list, for example from absent text, yields the empty map.
            if (configBeanList == null) {
                return map;
            }
            // 媒体配置
            for (AdSourceIDConfig configBean : configBeanList) {
                // Keys are upper-cased platforms and entries with a null platform are skipped. If
                // two entries have platforms "abc" and "ABC", both map to "ABC" and the later one
                // in the array wins.
                String platform = configBean.platform;
                if (platform != null) {
                    map.put(platform.toUpperCase(), configBean);
                }
            }
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * 获取聚合广告媒体配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        GlobalConfigBean globalConfigBean = null;
        String globalConfigJson = null;
        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            // The global config lives in the cache store under a key equal to the store name,
            // which matches what saveGlobalConfig writes.
            globalConfigJson = storage.decodeString(CACHE_STORE_NAME, null);
            globalConfigBean = JSON.parseObject(globalConfigJson, GlobalConfigBean.class);
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = globalConfigJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }

        return globalConfigBean;
    }

    /**
     * 存储聚合广告媒体配置
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // A null bean, or one with a null or empty configs collection, is not written, so an empty
        // result never overwrites a stored global config.
        if (globalConfigBean == null) {
            return;
        }
        if (globalConfigBean.configs == null || globalConfigBean.configs.isEmpty()) {
            return;
        }

        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            String globalConfigJson = JSON.toJSONString(globalConfigBean);
            storage.encode(CACHE_STORE_NAME, globalConfigJson);
        } catch (Exception e) {
        }
    }


    /**
     * 获取高 ECPM 广告位配置
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        // Follows the same pattern as getAdConfig: null when absent, and a report carrying the raw
        // text when parsing throws.
        HighEcpmPositionConfigBean positionConfigBean = null;
        String highEcpmConfigJson = null;
        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            highEcpmConfigJson = storage.decodeString(HIGH_ECPM_CONFIG_KEY, null);
            positionConfigBean = JSON.parseObject(highEcpmConfigJson, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = highEcpmConfigJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        return positionConfigBean;
    }

    /**
     * 存储高 ECPM 广告位配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigBean) {
        // No null check is made; the value is serialized and stored under HIGH_ECPM_CONFIG_KEY in
        // the cache store.
        try {
            MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            String highEcpmConfigJson = JSON.toJSONString(positionConfigBean);
            storage.encode(HIGH_ECPM_CONFIG_KEY, highEcpmConfigJson);
        } catch (Exception e) {
        }
    }

    /**
     * 存储广告统计信息
     */
    public static void saveAdStatistics(PositionShowCount adStatisticsBean) {
        // The write runs later on AsyncExecutorHolder and the method returns at once. The bean is
        // serialized when the task runs, so changes the caller makes before then are included in
        // what gets stored.
        AsyncExecutorHolder.execute(() -> {
            try {
                MMKV storage = MmkvHelper.getMmkv(CACHE_STORE_NAME);
                String exceptionJson = JSON.toJSONString(adStatisticsBean);
                storage.encode(AD_STATISTICS_KEY, exceptionJson);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 从缓存获取广告统计信息
     */
    @NonNull
    public static PositionShowCount getAdStatistics() {
        // The @NonNull promise holds because both fallbacks below fill in any missing object or
        // map.
        PositionShowCount adStatisticsBean = null;
        String exceptionJson = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            exceptionJson = mmkv.decodeString(AD_STATISTICS_KEY);
            // Absent or empty text skips parsing and goes straight to the fresh-object fallback,
            // with no report.
            if (!TextUtils.isEmpty(exceptionJson)) {
                adStatisticsBean = JSON.parseObject(exceptionJson, PositionShowCount.class);
            }
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = exceptionJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }

        // A fresh object starts its creationTime at the current epoch milliseconds with an empty
        // position-count map; it is not stored until saveAdStatistics is called.
        if (adStatisticsBean == null) {
            adStatisticsBean = new PositionShowCount();
            adStatisticsBean.creationTime = System.currentTimeMillis();
            adStatisticsBean.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack the map field; replacing a null map lets callers update counts
        // without null checks.
        if (adStatisticsBean.adPositionCurrentShowCountMap == null) {
            adStatisticsBean.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return adStatisticsBean;
    }


    /**
     * 获取渠道展示次数缓存
     */
    public static TypeShowCount getShowCountCache() {
        // Same fallback scheme as getAdStatistics, but the text is parsed without an emptiness
        // check and three maps must be present.
        TypeShowCount showCountCache = null;
        String showConfigJson = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            showConfigJson = mmkv.decodeString(SHOW_COUNT_KEY);
            showCountCache = JSON.parseObject(showConfigJson, TypeShowCount.class);
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = showConfigJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        // A new cache gets the current time and three empty maps.
        if (showCountCache == null) {
            showCountCache = new TypeShowCount();
            showCountCache.creationTime = System.currentTimeMillis();
            showCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            showCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own, because stored JSON may hold some maps but not others.
        if (showCountCache.todayTypeShowCountMap == null) {
            showCountCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountCache.totalTypeShowCountMap == null) {
            showCountCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountCache.todayTypeShowCountMapExcludeBingomobi == null) {
            showCountCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return showCountCache;
    }

    /**
     * 保存渠道展示次数缓存
     */
    public static void saveShowCountCache(TypeShowCount typeShowCount) {
        // Writes asynchronously in the same way as saveAdStatistics, under SHOW_COUNT_KEY.
        AsyncExecutorHolder.execute(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME);
                String showConfigJson = JSON.toJSONString(typeShowCount);
                mmkv.encode(SHOW_COUNT_KEY, showConfigJson);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 获取渠道展示次数缓存
     */
    public static SourceShowCount getSourceShowCount() {
        // Returns a non-null object: parsed from SOURCE_SHOW_COUNT_KEY if possible, otherwise
        // fresh with the current time.
        SourceShowCount showCountCache = null;
        String sourceCountJson = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME);
            sourceCountJson = mmkv.decodeString(SOURCE_SHOW_COUNT_KEY);
            showCountCache = JSON.parseObject(sourceCountJson, SourceShowCount.class);
        } catch (Exception e) {
            StatisticsErrorBean analyticsBean = new StatisticsErrorBean();
            analyticsBean.exceptionInfo = sourceCountJson;
            analyticsBean.tag = StringCipher.decode("");
            AdStatisticsReporter.reportBeanAsJson(analyticsBean);
        }
        if (showCountCache == null) {
            showCountCache = new SourceShowCount();
            showCountCache.creationTime = System.currentTimeMillis();
            showCountCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        // Guards a stored object whose map field was missing or null.
        if (showCountCache.todaySourcesShowCountMap == null) {
            showCountCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return showCountCache;
    }

    /**
     * 保存渠道展示次数缓存
     */
    public static void saveSourceShowCount(SourceShowCount bean) {
        // Asynchronous write under SOURCE_SHOW_COUNT_KEY; the bean is serialized when the task
        // runs.
        AsyncExecutorHolder.execute(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(CACHE_STORE_NAME);
                String beanJson = JSON.toJSONString(bean);
                mmkv.encode(SOURCE_SHOW_COUNT_KEY, beanJson);
            } catch (Exception e) {
            }
        });
    }

    /**
     * 广告位展示次数
     */
    public static class PositionShowCount {
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 广告位当前展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * 渠道展示次数缓存
     */
    public static class TypeShowCount {
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 今日渠道展示数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * 今日渠道展示数（不包括 BINGOMOBI）
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        /**
         * 总的渠道展示数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

    }

    /**
     * 渠道展示次数缓存
     */
    public static class SourceShowCount {
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * 今日渠道展示数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

    }

}
