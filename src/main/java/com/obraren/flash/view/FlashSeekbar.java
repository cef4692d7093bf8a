/*
 * Horizontal seek bar built from an inflated layout: bg1 is the track, secondBg the fill and
 * header the thumb. Touches and setProgress both end in refreshProgress, which lays out fill and
 * thumb by hand, derives progress, optionally snaps it to steps, notifies the listener and picks
 * the thumb drawable. touchX is non-zero only while a touch is being handled, which tells
 * refreshProgress to place the thumb from the finger rather than from the stored progress.
 */
package com.obraren.flash.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obraren.flash.R;

public class FlashSeekbar extends LinearLayout {

    private View bg1;
    private View secondBg;
    private ImageView header;
    private int max = 100;
    private int progress = 0;
    private ProgressListener progressListener;
    /**
     * Touch x in this view's coordinates; 0 means no touch is being handled.
     */
    private int touchX = 0;
    /**
     * Snap interval; 0 or less disables snapping.
     */
    private int step = 0;
    private boolean active = true;


    public FlashSeekbar(Context context) {
        super(context);
        initViews(context);
    }

    public FlashSeekbar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FlashSeekbar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        inflate(context, R.layout.layout_widget_flash_seekbar, this);
        bg1 = findViewById(R.id.bg1);
        secondBg = findViewById(R.id.bg2);
        header = findViewById(R.id.header);
    }


    /**
     * Clamps headerX to bg1's left and right edges, moves secondBg's right edge to it and centers
     * the thumb on it, e.g. a 20 px thumb at headerX 150 spans 140 to 160.
     */
    private void layoutThumbAt(int headerX) {
        if (headerX <= bg1.getLeft()) {
            secondBg.layout(bg1.getLeft(), secondBg.getTop(), bg1.getLeft(), secondBg.getBottom());
            header.layout(bg1.getLeft() - header.getWidth() / 2, header.getTop(), bg1.getLeft() + header.getWidth() / 2, header.getBottom());
        } else if (headerX >= bg1.getRight()) {
            secondBg.layout(secondBg.getLeft(), secondBg.getTop(), bg1.getRight(), secondBg.getBottom());
            header.layout(bg1.getRight() - header.getWidth() / 2, header.getTop(), bg1.getRight() + header.getWidth() / 2, header.getBottom());
        } else {
            secondBg.layout(secondBg.getLeft(), secondBg.getTop(), headerX, secondBg.getBottom());
            header.layout(headerX - header.getWidth() / 2, header.getTop(), headerX + header.getWidth() / 2, header.getBottom());
        }
    }

    private void refreshProgress() {
        float progressRate = 0F;

        if (touchX > 0) {//如果按手指滑动来做居中
            layoutThumbAt(touchX);
            // Progress comes from the fill's width after layout, e.g. a 100 px fill on a 400 px
            // track with max 100 gives 25.
            progressRate = (float) secondBg.getWidth() / (float) bg1.getWidth() * (float) max;
        } else {//如果是设置进度，做靠底层
            float progressRate2 = (float) progress / (float) max;
            // E.g. progress 30, max 100 and a 400 px track put the thumb 120 px right of the
            // fill's left edge.
            layoutThumbAt((int) (bg1.getWidth() * progressRate2) + secondBg.getLeft());
            progressRate = (float) progress;
        }

        //按步长吸附进度
        if (step > 0) {
            // These locals shadow the field, which is read as this.max. The loop walks the
            // intervals [0,0], [0,step], [step,2*step] and so on while the upper end stays within
            // this.max, snapping to the nearer end with ties going up: with step 10, 24 snaps to
            // 20 and 25 to 30. Values beyond the last whole step below this.max are left as they
            // are.
            int max = 0;
            int min = 0;
            while (max <= this.max) {
                float current = (max + min) / 2F;//取中间值
                if (progressRate >= min && progressRate < current) {//处于最小值与最大值之间，重置为最小值
                    int headerX = (int) (bg1.getWidth() * (float) min / this.max) + secondBg.getLeft();
                    secondBg.layout(secondBg.getLeft(), secondBg.getTop(), headerX, secondBg.getBottom());
                    header.layout(headerX - header.getWidth() / 2, header.getTop(), headerX + header.getWidth() / 2, header.getBottom());
                    progressRate = min;
                    break;
                } else if (progressRate >= current && progressRate <= max) {//处于最小值与最大值之间，重置为最大值
                    int headerX = (int) (bg1.getWidth() * (float) max / this.max) + secondBg.getLeft();
                    secondBg.layout(secondBg.getLeft(), secondBg.getTop(), headerX, secondBg.getBottom());
                    header.layout(headerX - header.getWidth() / 2, header.getTop(), headerX + header.getWidth() / 2, header.getBottom());
                    progressRate = max;
                    break;
                }
                min = max;
                max = max + step;
            }
        }

        // Truncates toward zero, so an unsnapped 24.9 is stored as 24.
        progress = (int) progressRate;

        if (progressListener != null) {
            // Fires on every refresh, including setProgress calls and the delayed reapply after
            // inflation, not only on drags.
            progressListener.onProgress(this, progress);
        }

        if (active) {
            if (progress > 0) {
                header.setImageDrawable(getResources().getDrawable(R.drawable.seek_2));
            } else {
                header.setImageDrawable(getResources().getDrawable(R.drawable.seek_1));
            }
        } else {
            header.setImageDrawable(getResources().getDrawable(R.drawable.seek_1));
        }
    }

    private void reapplyProgress() {
        setProgress(progress);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!active) {
            // While inactive, events are swallowed without changing progress.
            return true;
        }

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            touchX = (int) ev.getX();
            refreshProgress();
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Reset for every action, so UP and CANCEL keep the last dragged progress and later
        // refreshes use the stored value.
        touchX = 0;
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // refreshProgress reads bg1's width, which is 0 before layout; the 300 ms delay lets
        // layout run before the stored progress is drawn.
        bg1.postDelayed(FlashSeekbar.this::reapplyProgress, 300L);
    }

    public FlashSeekbar setProgress(int progress) {
        // Values above the current max throw; setMax and setStep do not redraw, so call them
        // before setProgress.
        if (progress > max) {
            throw new IllegalArgumentException("\u8fdb\u5ea6\u503c\u4e0d\u80fd\u5927\u4e8e\u6700\u5927\u8fdb\u5ea6\u503c");
        }
        this.progress = progress;
        refreshProgress();
        return this;
    }

    public FlashSeekbar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void setActive(boolean active) {
        this.active = active;
        secondBg.setVisibility(active ? VISIBLE : INVISIBLE);
        if (active && this.progress > 0) {
            header.setImageDrawable(getResources().getDrawable(R.drawable.seek_2));
        } else {
            header.setImageDrawable(getResources().getDrawable(R.drawable.seek_1));
        }
    }

    public int getProgress() {
        return progress;
    }

    public FlashSeekbar setMax(int max) {
        this.max = max;
        return this;
    }

    public FlashSeekbar setStep(int step) {
        this.step = step;
        return this;
    }

    public interface ProgressListener {
        void onProgress(FlashSeekbar flashSeekbar, int progress);
    }
}
