/*
 * Enumerates tags for ad behaviour log lines. Each constant carries a fixed string, returned by
 * getDesc, that is its own name in lowercase.
 */
package com.obraren.analysis.behavior;

/**
 * 广告行为日志的标记
 */
public enum LogcatCode {
    CURRENT_ECPM("current_ecpm"),
    OVER_50ECPM_TIMES("over_50ecpm_times"),
    OVER_50ECPM_AVERAGE("over_50ecpm_average"),
    OVER_50ECPM_SUM("over_50ecpm_sum"),
    OVER_50ECPM_LIMIT("over_50ecpm_limit"),
    VIDEO_SHOW_TIMES("video_show_times"),
    NEW_USER_REWARD_VIDEO_CLICK("new_user_reward_video_click"),
    NEW_USER_REWARD_VIDEO_SHOW("new_user_reward_video_show");

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String desc;

    LogcatCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
