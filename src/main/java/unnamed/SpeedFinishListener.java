/*
 * Single no-argument callback fired once a speed test has finished.
 */
package unnamed;

/**
 * 测速结束回调，通知界面显示结果
 */
public interface SpeedFinishListener {
    void onFinish();
}
