/*
 * Turns raw read events into start, throttled progress and finish callbacks using elapsed
 * realtime. The started flag and timestamps are never reset, so one instance tracks a single
 * download.
 */
package com.obraren.business.module.speed.interf;

import android.os.SystemClock;

/**
 * 下载进度监听。{@link ProgressHelper} 每读到一段数据就调用 {@link #update}，
 * 这里换算成：开始、每秒一次的进度（已读字节数）、结束（平均速度，字节/秒）。
 */
public abstract class ProgressListener {

    /**
     * 两次进度回调的最小间隔
     */
    private static final long INTERVAL_MS = 1000;

    private boolean started;
    private long startTime;
    private long lastTime;

    /**
     * @param id    请求标识
     * @param read  已读字节数
     * @param total 内容总长度，未知时为 -1
     * @param done  是否读完
     */
    void update(int id, long read, long total, boolean done) {
        long now = SystemClock.elapsedRealtime();
        if (!started) {
            started = true;
            startTime = now;
            // Setting lastTime to now means the first event never also counts as a progress tick.
            lastTime = now;
            onProgressStart(id, read, total, done);
        }
        if (done) {
            // At least 1 ms, so the division cannot be by zero. For example, 500000 bytes over
            // 2000 ms gives 250000 bytes per second as the progress argument.
            long cost = Math.max(now - startTime, 1);
            onProgressFinish(id, read * 1000 / cost, total, true);
        } else if (now - lastTime >= INTERVAL_MS) {
            lastTime = now;
            onProgressChanged(id, read, total, false);
        }
    }

    /**
     * 进度变化，每秒最多一次
     */
    public abstract void onProgressChanged(int id, long read, long current, boolean done);

    /**
     * 开始读取
     */
    public void onProgressStart(int id, long read, long current, boolean done) {
    }

    /**
     * 读取结束，progress 为平均速度（字节/秒）
     */
    public void onProgressFinish(int id, long progress, long current, boolean done) {
    }
}
