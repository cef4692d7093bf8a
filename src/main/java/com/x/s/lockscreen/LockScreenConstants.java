/*
 * Shared constants: config defaults read by LockScreenConfig.parse, intent extra keys, three CODE
 * values, text labels, and preference file and key names.
 */
package com.x.s.lockscreen;

public interface LockScreenConstants {
    /**
     * Integer.MAX_VALUE as the daily maximum means no practical cap when the config omits
     * maxDisplayTimesDaily.
     */
    int MAX_DISPLAY_TIMES = Integer.MAX_VALUE;
    /**
     * By default, zero seconds must pass between displays.
     */
    int DEFAULT_DISPLAY_INTERVAL = 0;
    boolean DEFAULT_OPEN_LOCK = false;
    String DEFAULT_PLATFORM = "xiaomai";
    String DEFAULT_AD_POS_ID = "46";

    int CODE_SECOND = 2;
    int CODE_FIRST = 1;

    String EXTRA_SESSION_ID = "intent_extra_sessionId";

    /**
     * Stored in milliseconds, while the config key holds seconds, so parse divides this by 1000
     * for its default.
     */
    int DEFAULT_LOCK_PROTECT_MS = 180000;
    int CODE_NONE = 0;

    String EXTRA_ACTION = "intent_extra_action";

    /**
     * Chinese-language string labels kept as literals. Editing one changes every text or record
     * that uses it.
     */
    interface LockScreenLabels {
        String CLOSE_LOCK_SWITCH = "关闭锁屏开关";
        String DEFAULT_OFF = "默认关闭";
        String DEFAULT_ON = "默认打开";
        String SWIPE_LEFT_CLOSE_AD = "左滑关闭广告";
        String CLICK_EARN_CASH = "点击赚现金";
        String SWIPE_RIGHT_OPEN_AD = "右滑打开广告";
        String SYSTEM_BROADCAST_RECEIVED = "收到系统广播";
        String LOCK_SCREEN_TRIGGERED = "触发拉起锁屏";
        String LOCK_SCREEN_CLOSED = "锁屏关闭";
        String LOCK_SCREEN_VISIBLE = "锁屏展示(可见)";
        String LOCK_SCREEN_AD_REQUEST = "锁屏请求广告";
        String OPEN_LOCK_SWITCH = "打开锁屏开关";
        String LOCK_SCREEN_SHOWN = "锁屏展示";
        String ENTER_LOCK_SETTINGS = "进入锁屏设置";
    }

    interface PreferenceKeys {
        String LOCK_PRIORITY_KEY = "sp_lock_priority";
        /**
         * Same value as LOCK_PRIORITY_KEY, so both names address the same stored entry.
         */
        String LOCK_PRIORITY_KEY_COMPAT = "sp_lock_priority";

        String PREF_FILE = "scenesdkother";
        String AD_STYLE_KEY = "adSdkLockAdStyle";
        String CAN_SHOW_LOCK_KEY = "adSdkCanShowLockScreen";
        String CHARGE_SCREEN_SHOWN_KEY = "key_shown_charge_screen";
        String PREF_EARN = "preference_earn";
        String LOCK_TIMES_KEY = "key_lock_times";
        String AUTO_POP_AD_TIMES_KEY = "key_auto_pop_ad_times";
    }
}
