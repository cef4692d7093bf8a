/*
 * Numeric behavior IDs passed to SceneAdSdk.triggerBehavior, each sent together with a value
 * string.
 */
package com.obraren.analysis.behavior;

public interface BehaviorTriggerIds {
    int BEHAVIOR_ID_7 = 7;
    int BEHAVIOR_ID_5 = 5;
    int BEHAVIOR_ID_1009 = 1009;
    int VIDEO_SHOW_BEHAVIOR = 11;
    //平均ecpm上传
    int CURRENT_ECPM_BEHAVIOR = 12;
    int BEHAVIOR_ID_6 = 6;
    int BEHAVIOR_ID_1021 = 1021;
    int BEHAVIOR_ID_1070 = 1070;
    //新手激励视频展示统计
    int NEW_USER_REWARD_VIDEO_SHOW_BEHAVIOR = 1019;
    //新手激励视频点击统计
    int NEW_USER_REWARD_VIDEO_CLICK_BEHAVIOR = 1020;
    //超过50ecpm上报总次数
    int OVER_50ECPM_COUNT_BEHAVIOR = 1061;
    /**
     * Evaluates to 1022, one above BEHAVIOR_ID_1021.
     */
    int BEHAVIOR_ID_1022 = BEHAVIOR_ID_1021 + 1;
}
