/*
 * Central registry of SharedPreferences key names, grouped into nested interfaces by feature:
 * third-party floating ads, free Wi-Fi, battery, signal counting, permission denials, app pullback
 * and more. Most values are upper-snake strings matching their constant names; defaultWebView and
 * accountSharedFile are lower-case. Stored data is found by these exact strings, so changing a
 * value leaves the data already saved under the old string unreachable.
 */
package unnamed;

/**
 * SharedPreferences key集中的地方.
 */
public interface PreferenceKeys {

    /**
     * Interface fields are compile-time constants, so they are inlined into calling classes, and a
     * changed value only takes effect where callers are recompiled.
     */
    String wxLoginInfoKey = "WX_LOGIN_INFO_KEY";

    /**
     * Nesting only groups the Java names. The stored key is the bare string, so a new key must not
     * reuse any value in this file, even one in another group.
     */
    interface ScreenKeys {
        String screenRegister = "SCREEN_REGISTER";
    }

    /////////////第三方悬浮窗广告/////////////
    interface PlaqueAdKeys {
        /**
         * Every value in the file is distinct, so no two constants read or write the same stored
         * entry.
         */
        String plaqueAdRecordTime = "PLAQUE_AD_RECORD_TIME";
        String plaqueAdTime = "PLAQUE_AD_TIME";
        String plaqueAdOpenAppTime = "PLAQUE_AD_OPEN_APP_TIME";
        /**
         * 悬浮窗后台间隔时间
         */
        String plaqueAdServerIntervalTime = "PLAQUE_AD_SERVER_INTERVAL_TIME";
        /**
         * 第三方悬浮窗广告开关
         */
        String plaqueAdSwitch = "PLAQUE_AD_SWITCH";
        /**
         * 悬浮窗间隔时间
         */
        String plaqueAdIntervalTime = "PLAQUE_AD_INTERVAL_TIME";
        /**
         * 记录上次显示时间
         */
        String plaqueAdShowTime = "PLAQUE_AD_SHOW_TIME";
    }

    interface CleanKeys {
        String clean = "CLEAN";
    }

    interface FreeWifiKeys {
        String freeWifiOutFirstLoop = "FREE_WIFI_OUT_FIRST_LOOP";
        /**
         * 是否显示过免费wifi激励视频
         */
        String hasShowRewardVideoPosition2333 = "HAS_SHOW_REWARD_VIDEO_POSITION_2333";
        /**
         * 是否显示过免费wifi弹窗
         */
        String hasShowFreeWifiDialog = "HAS_SHOW_FREE_WIFI_DIALOG";
        String freeWifiOutFirstLeftTime = "FREE_WIFI_OUT_FIRST_LEFT_TIME";
        String freeWifiOutFirstEnterApp = "FREE_WIFI_OUT_FIRST_ENTER_APP";
        /**
         * This value starts with the hasShowRewardVideoPosition2333 string but is its own key,
         * because SharedPreferences matches whole key names.
         */
        String hasShowRewardVideoPosition2333Times = "HAS_SHOW_REWARD_VIDEO_POSITION_2333_TIMES";
        String freeWifiOutDialogShowTimes = "FREE_WIFI_OUT_DIALOG_SHOW_TIMES";
        String lastCycleTime = "LAST_CYCLE_TIME";
        String freeWifiPushTimes = "FREE_WIFI_PUSH_TIMES";
    }

    interface BatteryKeys {
        String batteryRemainYearsCache = "BATTERY_REMAIN_YEARS_CACHE";
        String batteryHealthPercentage = "BATTERY_HEALTH_PERCENTAGE";
        /**
         * 电量优化提示入口动画是否显示过
         */
        String hasShowBatteryTipBtnAnim = "HAS_SHOW_BATTERY_TIP_BTN_ANIM";
    }

    /**
     * 是否已弹出过晃一晃引导弹窗
     */
    interface ShakeKeys {
        String hasShowShakeDialog = "HAS_SHOW_SHAKE_DIALOG";
    }

    interface CountDownKeys {
        String needCountDown = "NEED_COUNT_DOWN";
        String disconnectRemind = "DISCONNECT_REMIND";
    }

    /////////////// 信号计数 start///////////////
    interface SignalKeys {
        String signalCounts = "SIGNAL_COUNTS";
        String currentSignal = "CURRENT_SIGNAL";
        String currentLine = "CURRENT_LINE";
        String hasShowFreeWifiAfterSignal = "HAS_SHOW_FREE_WIFI_AFTER_SIGNAL";
    }
    /////////////// 信号计数 end///////////////

    interface AutoSpeedKeys {
        String hasShowAutoSpeed = "HAS_SHOW_AUTO_SPEED";
    }

    interface WithdrawKeys {
        String hasShowWithdrawDialog = "HAS_SHOW_WITHDRAW_DIALOG";
    }

    interface DeniedKeys {
        String cameraDeniedTime = "CAMERA_DENIED_TIME";
        /**
         * The location values here, along with locationDialogDeniedTime below, differ only in part
         * of their strings, so copy them exactly.
         */
        String locationDeniedTime = "LOCATION_DENIED_TIME";
        String storageDeniedTime = "STORAGE_DENIED_TIME";
        String phoneDeniedTime = "PHONE_DENIED_TIME";
        String locationDeniedTipsTime = "LOCATION_DENIED_TIPS_TIME";
    }

    interface PullbackKeys {
        String applyPullbackTimes = "APPLY_PULLBACK_TIMES";
        String applyPullbackStartLoopTimes = "APPLY_PULLBACK_START_LOOP_TIMES";
        /**
         * 拉回app配置
         */
        String applyPullbackConfigList = "APPLY_PULLBACK_CONFIG_LIST";
    }

    String defaultWebView = "default_web_view";

    /**
     * Named like a file rather than an entry key; it is kept here as a plain string like the rest.
     */
    String accountSharedFile = "account_shared_file";
    String xmossStartShowTime = "XMOSS_START_SHOW_TIME";
    String xmossShowTimes = "XMOSS_SHOW_TIMES";
    String lastInitGdtApkManagerTime = "LAST_INIT_GDT_APK_MANAGER_TIME";
    String requestAddShortcutTimes = "REQUEST_ADD_SHORTCUT_TIMES";
    /**
     * push开关状态
     */
    String pushBtnStatus = "PUSH_BTN_STATUS";
    String hasRequestWifiIndex = "HAS_REQUEST_WIFI_INDEX";
    /**
     * 定位弹窗被拒绝的时间记录
     */
    String locationDialogDeniedTime = "LOCATION_DIALOG_DENIED_TIME";
    String canLogcatFromSd = "CAN_LOGCAT_FROM_SD";
    /**
     * Push直连通道开关
     */
    String directLinkPush = "DIRECT_LINK_PUSH";
}
