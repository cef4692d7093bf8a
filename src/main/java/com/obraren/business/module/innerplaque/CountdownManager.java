/*
 * Runs one shared repeating countdown on a java.util.Timer. start stores the listener and
 * schedules a task that ticks every second. pause and stop cancel the timer but keep the remaining
 * count, and resume schedules it again. The count cycles from 90 down to 0 and then back to 90,
 * and onTick runs on the Timer's background thread.
 */
package com.obraren.business.module.innerplaque;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 单例倒计时，每秒回调一次，归零后从 90 秒重新开始
 */
public class CountdownManager {

    private static final long MAX_SECONDS = 1 * 90;
    private long remainingSeconds;
    private Timer timer;
    private static CountdownManager instance;
    private CountdownListener listener;
    private TimerTask task;
    /**
     * started separates the first start from later calls. stop clears it but keeps
     * remainingSeconds, so a start after stop continues from the last value.
     */
    private volatile boolean started = false;
    private volatile boolean paused = false;

    public static CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public void stop(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
            task = null;
        }
        paused = false;
        started = false;
    }


    public void pause(){
        if (!paused) {
            paused = true;
            if (timer != null){
                timer.cancel();
                timer = null;
            }
            if (task != null){
                task.cancel();
                task = null;
            }
        }
    }

    /**
     *  启动倒计时
     */
    public void start(CountdownListener l){
        this.listener = l;
        if (!started) {
            started = true;
            startTimer();
        } else if (paused){
            resume();
        }
    }

    public void resume(){
        if (paused) {
            startTimer();
            paused = false;
        }
    }

    private void startTimer() {
        task = new TimerTask() {
            @Override
            public void run() {
                // remainingSeconds begins at 0, so the first tick, which has no delay, reports 90.
                // One cycle is 91 ticks: 90, 89 … 0, then 90 again.
                if (remainingSeconds == 0) {
                    remainingSeconds = MAX_SECONDS;
                } else {
                    remainingSeconds--;
                }
                if (listener != null) listener.onTick(remainingSeconds);
            }
        };
        // A new Timer is built each time because a cancelled Timer cannot schedule again. With
        // delay 0, a resume ticks at once, so pausing at 45 reports 44 right away.
        timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

}
