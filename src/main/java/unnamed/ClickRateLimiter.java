/*
 * Detects bursts of clicks by keeping the times of the last five clicks and telling a listener
 * when all five fall within one second.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 点击频率限制器
 */

public class ClickRateLimiter {

    public interface RateLimitListener {
        void onRateExceeded();
    }

    /**
     * 检测周期 1000ms
     */
    private static final long WINDOW_MS = 1000;

    /**
     * 周期内最多点击次数
     */
    private static final int MAX_COUNT = 5;

    private static ClickRateLimiter instance;

    private RateLimitListener listener;

    public static ClickRateLimiter getInstance(RateLimitListener listener) {
        if (instance == null) {
            instance = new ClickRateLimiter(listener);
        }
        instance.listener = listener;
        return instance;
    }

    private long[] timestamps = new long[MAX_COUNT]; // 点击时间戳

    public ClickRateLimiter(RateLimitListener listener) {
        this.listener = listener;
    }

    /**
     * Shifts the window left, appends the current time, and fires if the oldest of the five is at
     * most 1000 ms old. Example: clicks at 0, 200, 400, 600 and 800 ms fire on the fifth. The
     * array is then zeroed, so the next alert needs five new clicks.
     */
    public void recordClick() {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis(); // 将最新点击时间放入末尾

        if (timestamps[0] >= SystemClock.uptimeMillis() - WINDOW_MS) { // 判断点击次数达到5次
            timestamps = new long[MAX_COUNT];
            if (listener != null) {
                listener.onRateExceeded();
            }
        }
    }
}
