/*
 * Drives the splash progress through one shared instance and a static TickHandler. getInstance
 * builds both lazily, setProgressListener hands the listener to the handler, and start posts the
 * first tick. Each tick adds 5 to the static counter, reports it and reposts itself 5 ms later,
 * until reset clears the handler and zeroes the counter. Because reset nulls the handler,
 * getInstance must be called again before setProgressListener or start.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public class ProgressTicker {

    /**
     * 最大显示进度
     */
    private static final int MAX_PROGRESS = 15000;

    private static ProgressTicker instance;

    /**
     * Used both as the increment and as the delay in ms, so progress roughly equals elapsed ms.
     * Reaching 15000, the splash timeout, takes at least 3000 ticks, about 15 s.
     */
    private static final int TICK_STEP = 5;

    /**
     * 进度更新消息
     */
    private static final int MSG_TICK = 4;

    private static TickHandler handler;

    private static int progress;

    private ProgressListener listener;

    public static ProgressTicker getInstance() {
        if (instance == null) {
            instance = new ProgressTicker();
        }
        if (handler == null) {
            handler = new TickHandler();
        }
        return instance;
    }

    public ProgressTicker setProgressListener(ProgressListener listener) {
        this.listener = listener;
        handler.setListener(listener);
        return this;
    }

    public void reset(WiFiProgressBar progressBar) {
        // A null token removes every pending tick, so the repost chain stops before the handler is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        listener = null;
        progress = 0;
        if (progressBar != null) {
            progressBar.setProgress(MAX_PROGRESS);
        }
    }

    public void start() {
        handler.sendEmptyMessage(MSG_TICK);
    }


    /**
     * 定时累加进度并回调的 handler
     */
    private static class TickHandler extends Handler {
        private ProgressListener listener;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (MSG_TICK == msg.what) {
                //进度达到上限后停止更新并重置
                if (progress > MAX_PROGRESS - 5) {
                    getInstance().reset(null);
                    return;
                }
                progress += TICK_STEP;
                // The listener is read without a null check, so setProgressListener must run
                // before start.
                listener.onProgress(progress);
                handler.sendEmptyMessageDelayed(MSG_TICK, TICK_STEP);
            }
        }

        void setListener(ProgressListener listener) {
            this.listener = listener;
        }
    }

    public interface ProgressListener {

        /**
         * 进度更新回调
         *
         * @param progress 进度
         */
        void onProgress(int progress);
    }


}
