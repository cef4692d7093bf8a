package com.obraren.sceneadsdk.privacyAgreement;

public interface PrivacyListener {
    /**
     * 用户已同意
     */
    void onAccepted();

    /**
     * 结果回调
     *
     * @param state
     * <ul>
     * <li>{@link #STATE_OFF}：关闭</li>
     * <li>{@link #STATE_ON}：开启</li>
     * <li>{@link #STATE_PENDING}：开关未知</li>
     * </ul>
     */
    void onResult(int state);

    /**
     * 关闭
     */
    int STATE_OFF = 0;
    /**
     * 开启
     */
    int STATE_ON = 1;
    /**
     * 未知
     */
    int STATE_PENDING = 2;
}
