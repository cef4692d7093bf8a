/*
 * A speed gauge drawn over its children. It draws a 270-degree translucent track, a white arc
 * filled in proportion to a progress value from 0 to 1, and a pointer bitmap rotated to match.
 * setProgress animates from the last drawn value to the new target. Each frame stores the value
 * and invalidates, so draw reads it. Sizes cached in onMeasure set the arc bounds and the pointer
 * centre. New targets are dropped while an animation runs, so reset cancels it first.
 */
package com.obraren.page.speedtest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.SizeUtils;
import com.obraren.page.R;

public class SpeedMeterView extends RelativeLayout {


    /**
     * Pointer rotation at progress 0. Adding the full sweep gives 315 degrees at progress 1.
     */
    private static final float POINTER_START_ANGLE = 45f;

    private Bitmap pointerBitmap;
    private int pointerWidth;
    private Paint backgroundPaint;
    private Paint borderPaint;

    private Paint progressPaint;
    //转盘进度 0-1
    private float progress;
    private ValueAnimator speedAnimator;
    private Paint textPaint;
    /**
     * Translucent white, shared by the thick track and the thin outer border.
     */
    private @ColorInt
    static final int TRACK_COLOR = 0x26FFFFFF;

    /**
     * The arc spans 270 degrees from a start of 135, measured clockwise from three o'clock, which
     * leaves a 90-degree gap at the bottom.
     */
    private static final float SWEEP_ANGLE = 270f;
    private Paint pointerPaint;
    private float viewWidth;
    private float viewHeight;
    //已经显示出来的进度
    private float displayedProgress;

    public SpeedMeterView(Context context) {
        this(context, null);
        initResources();
    }

    @Override
    public void draw(Canvas canvas) {
        // The gauge layers are painted after super.draw, so they sit on top of any child views.
        // The constructor's setWillNotDraw(false) lets this layout run draw at all.
        super.draw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawPointer(canvas);
    }

    @SuppressLint("NewApi")
    private void drawBackground(Canvas canvas) {
        if (backgroundPaint != null && borderPaint != null) {
            drawArc(canvas, backgroundPaint, SWEEP_ANGLE);
        }

        if (borderPaint != null) {
            // The border follows the full view bounds, while the thick track is inset by 50 px, so
            // the border rings the track from outside.
            canvas.drawArc(0, 0, viewWidth, viewHeight, 135, SWEEP_ANGLE, false, borderPaint);
        }
    }


    @SuppressLint("NewApi")
    private void drawArc(Canvas canvas, Paint paint, float sweepAngle) {
        canvas.drawArc(50, 50, viewWidth - 50, viewHeight - 50, 135, sweepAngle, false, paint);
    }

    private void drawProgress(Canvas canvas) {
        if (progressPaint == null || progress == 0) {
            return;
        }
        // For example, progress 0.5 sweeps 135 degrees and ends at 270, straight up.
        drawArc(canvas, progressPaint, progress * SWEEP_ANGLE);
    }

    private void drawPointer(Canvas canvas) {
        Matrix matrix = new Matrix();
        // These steps move the bitmap centre to the origin, rotate about it, then move it to the
        // view centre. The width is used for both offsets.
        matrix.postTranslate(-pointerWidth / 2f, -pointerWidth / 2f);
        matrix.postRotate(POINTER_START_ANGLE + progress * SWEEP_ANGLE);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        canvas.drawBitmap(pointerBitmap, matrix, pointerPaint);
        matrix.reset();
    }

    public SpeedMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setProgress(float progress) {
        // Calls made during an animation are dropped, not queued, so the needle only follows
        // values set after it settles.
        if (speedAnimator != null && speedAnimator.isRunning()) {
            return;
        }
        // The animation targets the clamped value, so updates never push progress past 1.
        this.progress = Math.min(progress, 1);
        // A zero target also restarts from zero, so the animator runs from 0 to 0 and the needle
        // jumps down instead of sweeping back.
        if (progress == 0) {
            displayedProgress = 0;
        }
        // For example, with displayedProgress 0.3, setProgress(1.4) animates from 0.3 to 1 over
        // 500 ms, slowing near the end.
        speedAnimator = ValueAnimator.ofFloat(displayedProgress, this.progress);
        speedAnimator.setDuration(500);
        speedAnimator.setInterpolator(new DecelerateInterpolator());
        speedAnimator.addUpdateListener(this::updateProgress);
        speedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Final clamp to the 0 to 1 range after the last frame.
                if (SpeedMeterView.this.progress < 0) {
                    SpeedMeterView.this.progress = 0;
                    invalidate();
                }
                if (SpeedMeterView.this.progress > 1) {
                    SpeedMeterView.this.progress = 1;
                    invalidate();
                }
            }
        });
        speedAnimator.start();
    }

    public void reset() {
        // Cancelling first keeps the setProgress(0) below from being dropped by its
        // running-animation check.
        if (speedAnimator != null && speedAnimator.isRunning()) {
            speedAnimator.cancel();
        }
        progress = 0;
        setProgress(0);
    }

    public float getProgress() {
        return progress;
    }

    private void updateProgress(ValueAnimator animation) {
        // Each frame overwrites progress, so getProgress during an animation returns the value
        // being drawn, not the target.
        progress = (float) animation.getAnimatedValue();
        if (progress < 0) {
            progress = 0;
        }
        invalidate();
        // Remembered so the next setProgress starts from where the needle stands.
        displayedProgress = progress;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(TRACK_COLOR);
        // The track and progress arcs share a 16 dp stroke with round caps, so the fill lies
        // exactly on the track.
        backgroundPaint.setStrokeWidth(SizeUtils.dp2px(16));
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);

        borderPaint = new Paint();
        borderPaint.setColor(TRACK_COLOR);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(1));
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        int progressStrokeWidth = SizeUtils.dp2px(16);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        pointerPaint = new Paint();
        pointerPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    private void initResources() {
        // The decoded bitmap's width drives the pointer centring in drawPointer.
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_speed_meter_pointer);
        pointerWidth = pointerBitmap.getWidth();
        initPaints();
    }
}
