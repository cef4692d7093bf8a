/*
 * Counts video shows and eCPM reports at or above 50 during a two-day window, and forwards each
 * running value to SceneAdSdk.triggerBehavior. It also routes ad actions to AdDispatcher, which
 * gets three filters when the singleton is first built. The counters are static fields loaded
 * lazily from SpUtils, where -1 means not yet loaded, and each update is written back so it
 * survives a restart. isAdLimited gates recordVideoShow and recordEcpm; once the window closes, a
 * stored false flag makes both return early from then on.
 */
package com.obraren.analysis.behavior;

import android.util.Log;

import com.obraren.analysis.AdLimitKeysHolder.AdLimitKeys;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.toolutil.date.DateHelper;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.SpUtils;

import unnamed.AdDispatcher;
import unnamed.RewardFinishTracker;
import unnamed.AdEcpmReporter;
import unnamed.SplashEcpmReporter;

/**
 * 广告行为管理器
 */
public class AdBehaviorManager {

    private static final String LOG_TAG = "XAX";
    private volatile static AdBehaviorManager instance;

    /**
     * Double-checked locking on the volatile field means initAdWorkers runs inside the lock only
     * when the instance is first built.
     */
    public static AdBehaviorManager getInstance() {
        if (instance == null) {
            synchronized (AdBehaviorManager.class) {
                if (instance == null) {
                    instance = new AdBehaviorManager();
                    initAdWorkers();
                }
            }
        }
        return instance;
    }

    /**
     * Lets dispatchAction register the filters if initAdWorkers has not yet run.
     */
    private static boolean initialized = false;

    // 记录激励视频展示次数
    private static int SHOW_TIMES_COUNT = -1;
    // 超过50ecpm总次数 - 1代表未初始化
    private static int OVER_50_ECPM_COUNT = -1;
    // 超过50ecpm总金额 - -1代表未初始化
    private static double SUM_ECPM_VALUE = -1;
    // 判断是否超出两天
    private static long limitTimestamp = -1;

    // 判断广告数据是否超出两天
    private synchronized boolean isAdLimited() {

        // The default true means a fresh install is not limited; once false is stored, this check
        // alone closes the window.
        if (!SpUtils.getBoolean(AdLimitKeys.SHOW_UPLOAD_AD_SHOW_TIMES, true)) {
            logCode(LogcatCode.OVER_50ECPM_LIMIT, "true");
            return true;
        }

        // A -1 in memory means not yet loaded; a -1 from preferences means no deadline has ever
        // been stored.
        if (limitTimestamp == -1) {
            limitTimestamp = SpUtils.getLong(AdLimitKeys.LIMIT_SHOW_TIMESTAMP, -1);
            if (limitTimestamp == -1) {
                long currentDayStart = DateHelper.toDayStart(System.currentTimeMillis());
                // Adds 172,800,000 ms, which fits in an int, to the value toDayStart returns; the
                // window therefore closes two days after that value, not 48 hours after the first
                // call.
                limitTimestamp = currentDayStart + 2 * 24 * 60 * 60 * 1000;
                SpUtils.putLong(AdLimitKeys.LIMIT_SHOW_TIMESTAMP, limitTimestamp);
            }
        }
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp >= limitTimestamp) {
            // 过了两天后就不再记录广告数据
            SpUtils.putBoolean(AdLimitKeys.SHOW_UPLOAD_AD_SHOW_TIMES, false);
            logCode(LogcatCode.OVER_50ECPM_LIMIT, "true");
            return true;
        }
        return false;
    }

    private static void initAdWorkers() {
        AdDispatcher.getInstance().init();
        AdDispatcher.getInstance()
                .addFilter(new SplashEcpmReporter())
                .addFilter(new RewardFinishTracker())
                .addFilter(new AdEcpmReporter());
        initialized = true;
    }

    public synchronized void dispatchAction(AdAction adAction, AdWorker adWorker) {
        // Actions without ad info are dropped before the filters are set up or the dispatcher is
        // touched.
        if (adWorker.getAdInfo() == null) {
            return;
        }
        if (!initialized) {
            initAdWorkers();
        }
        AdDispatcher.getInstance().dispatch(adAction, adWorker);
    }

    // 记录一次视频展示
    public synchronized void recordVideoShow() {

        if (isAdLimited()) {
            return;
        }
        if (SHOW_TIMES_COUNT == -1) {
            SHOW_TIMES_COUNT = SpUtils.getInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES);
        }
        // For example, a stored count of 4 becomes 5, which is logged, sent as "5" and written
        // back.
        SHOW_TIMES_COUNT++;

        logCode(LogcatCode.VIDEO_SHOW_TIMES, String.valueOf(SHOW_TIMES_COUNT));
        SceneAdSdk.triggerBehavior(BehaviorTriggerIds.VIDEO_SHOW_BEHAVIOR, String.valueOf(SHOW_TIMES_COUNT));
        SpUtils.putInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES, SHOW_TIMES_COUNT);
    }

    public void recordRewardVideoClick(AdWorker adWorker) {
        // Only position "1616" is reported, and each report sends a fixed "1"; no count is kept
        // here.
        if (!"1616".equals(adWorker.getPosition())) {
            return;
        }
        logCode(LogcatCode.NEW_USER_REWARD_VIDEO_CLICK, String.valueOf(1));
        SceneAdSdk.triggerBehavior(BehaviorTriggerIds.NEW_USER_REWARD_VIDEO_CLICK_BEHAVIOR, String.valueOf(1));
    }

    // 记录ecpm数据
    public synchronized void recordEcpm(double ecpm, String position) {
        if (isAdLimited()) {
            return;
        }
        logCode(LogcatCode.CURRENT_ECPM, String.format("position_%s：%s", position, ecpm));

        // Values below 50 are ignored after logging; exactly 50 counts.
        if (ecpm < 50) {
            return;
        }

        if (OVER_50_ECPM_COUNT == -1) {
            OVER_50_ECPM_COUNT = SpUtils.getInt(AdLimitKeys.OVER_50ECPM_TIMES);
        }
        // Only the first five qualifying reports change the count and the sum.
        if (OVER_50_ECPM_COUNT >= 5) {
            return;
        }

        if (SUM_ECPM_VALUE == -1) {
            SUM_ECPM_VALUE = SpUtils.getDouble(AdLimitKeys.SUM_ECPM);
        }

        OVER_50_ECPM_COUNT++;
        SUM_ECPM_VALUE += ecpm;
        // Example: with a count of 2 and a sum of 130, an eCPM of 70 gives a count of 3, a sum of
        // 200 and an average of about 66.67; the count is at least 1 here, so the division is
        // never by zero.
        double averageEcpm = SUM_ECPM_VALUE / OVER_50_ECPM_COUNT;

        logCode(LogcatCode.OVER_50ECPM_TIMES, String.valueOf(OVER_50_ECPM_COUNT));
        logCode(LogcatCode.OVER_50ECPM_AVERAGE, String.valueOf(averageEcpm));
        logCode(LogcatCode.OVER_50ECPM_SUM, String.valueOf(SUM_ECPM_VALUE));
        SceneAdSdk.triggerBehavior(BehaviorTriggerIds.OVER_50ECPM_COUNT_BEHAVIOR, String.valueOf(OVER_50_ECPM_COUNT));
        SceneAdSdk.triggerBehavior(BehaviorTriggerIds.CURRENT_ECPM_BEHAVIOR, String.valueOf(averageEcpm));
        SpUtils.putInt(AdLimitKeys.OVER_50ECPM_TIMES, OVER_50_ECPM_COUNT);
        SpUtils.putDouble(AdLimitKeys.SUM_ECPM, SUM_ECPM_VALUE);
    }

    public void recordRewardVideoShow(AdWorker adWorker) {
        if (!"1616".equals(adWorker.getPosition())) {
            return;
        }
        logCode(LogcatCode.NEW_USER_REWARD_VIDEO_SHOW, String.valueOf(1));
        SceneAdSdk.triggerBehavior(BehaviorTriggerIds.NEW_USER_REWARD_VIDEO_SHOW_BEHAVIOR, String.valueOf(1));
    }

    private void logCode(LogcatCode code, String extra) {
        // Outside debug builds, every code goes to Log.e under a tag made from LOG_TAG and the
        // code's description.
        if (!BuildUtils.isDebug()) {
            String tag = String.format("%s_%s", LOG_TAG, code.getDesc());
            Log.e(tag, extra);
            return;
        }
        switch (code) {
            case CURRENT_ECPM:
                AppLogger.log("当前ecpm值为：" + extra);
                break;
            case OVER_50ECPM_TIMES:
                AppLogger.log("当前超过50ecpm上报次数为：" + extra);
                break;
            case OVER_50ECPM_AVERAGE:
                AppLogger.log("目前超过50ecpm上报均值为：" + extra);
                break;
            case OVER_50ECPM_SUM:
                AppLogger.log("目前超过50ecpm上报总值为：" + extra);
                break;
            case OVER_50ECPM_LIMIT:
                AppLogger.log("目前超过50ecpm上报关键行为已限制：" + extra);
                break;
            case VIDEO_SHOW_TIMES:
                AppLogger.log("当前累计广告展示次数为：" + extra);
                break;
            case NEW_USER_REWARD_VIDEO_CLICK:
                // These two cases log a literal 1 and ignore extra.
                AppLogger.log("新手激励视频点击次数上报:" + 1);
                break;
            case NEW_USER_REWARD_VIDEO_SHOW:
                AppLogger.log("新手激励视频展示次数上报：" + 1);
                break;
            default:
                break;
        }
    }
}
