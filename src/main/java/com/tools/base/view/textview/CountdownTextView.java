/*
 * TextView that counts down once a second from the number in its current text, using 5 if the text
 * is not a number. It shows each new value and calls the listener when the count is no longer
 * above zero.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时 TextView：从布局里写的秒数（默认5）每秒减一，到0时回调 onFinish
 */
public class CountdownTextView extends AppCompatTextView {

    private static final int DEFAULT_SECONDS = 5;
    private CountListener countListener;
    private int remaining;

    /**
     * Each run decrements and shows the new value, then reschedules itself while remaining is
     * above zero; otherwise it calls the listener once and stops.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            setText(String.valueOf(remaining));
            if (remaining > 0) {
                postDelayed(this, 1000);
            } else if (countListener != null) {
                countListener.onFinish();
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerCountListener(CountListener listener) {
        countListener = listener;
    }

    public void startCountdown() {
        // Clearing pending ticks first lets a repeat call restart the count without two chains
        // running at once.
        removeCallbacks(tick);
        try {
            // For example, a text of 3 shows 2, 1 and 0 at one-second steps and calls onFinish at
            // 0, while a text of 0 shows -1 after one second and then calls onFinish.
            remaining = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            remaining = DEFAULT_SECONDS;
        }
        setText(String.valueOf(remaining));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending ticks when the view leaves the window, so no onFinish follows; a later
        // startCountdown resumes from the number currently shown.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface CountListener {
        void onFinish();
    }
}
