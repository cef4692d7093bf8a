/*
 * Draws three copies of one star bitmap that pulse from nothing to full size and back, at fixed
 * spots laid out on a 202-unit-wide design grid. The first onSizeChanged with a non-zero size
 * fixes the star sizes and centres. playAnimation then starts three endless ValueAnimators, either
 * at once or, if no size is known yet, from that first size change. Each animator update rewrites
 * one destination Rect, and draw paints the bitmap into every existing Rect and invalidates itself
 * so the next frame shows the new Rects. Detaching cancels and drops the animators.
 */
package com.obraren.page.speedup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.page.R;

public class CompleteLogoView extends View {

    private Bitmap starBitmap;
    private ValueAnimator firstAnimator;
    private ValueAnimator secondAnimator;
    private ValueAnimator thirdAnimator;
    /**
     * Destination bounds for each star. Each stays null, and its star undrawn, until that star's
     * animator delivers its first update.
     */
    private Rect firstStarRect;
    private Rect secondStarRect;
    private Rect thirdStarRect;
    private Paint paint;
    /**
     * Covers the whole bitmap, so each star shows the full image, only scaled.
     */
    private Rect starSrcRect;
    /**
     * Edge length in pixels at the animation peak. The second and third stars share one size.
     */
    private int firstStarMaxSize;
    private int secondStarMaxSize;
    private int thirdStarMaxSize;
    private int firstStarX;
    private int firstStarY;
    private int secondStarX;
    private int secondStarY;
    private int thirdStarX;
    private int thirdStarY;
    /**
     * Set on the first non-zero size and never cleared, so later size changes keep the first
     * layout.
     */
    private boolean sizeReady;
    /**
     * Records a playAnimation call made before the size was known. onSizeChanged consumes it.
     */
    private boolean startPending;

    public CompleteLogoView(Context context) {
        super(context);
        initResources();
    }

    public CompleteLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public CompleteLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_complete_star);
        starSrcRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (sizeReady) return;

        // A zero width would give zero sizes, so layout waits for a real size.
        if (w > 0 && h > 0) {
            computeSizes(w);
            sizeReady = true;
            if (startPending) {
                startAnimators();
                startPending = false;
            }
        }
    }

    //  根据控件宽度重新计算
    private void computeSizes(int comViewWidth) {
        // 以宽度202为基准的缩放比例
        float ratio = comViewWidth * 1f / 202f;

        // Worked example: a 404 px wide view gives a ratio of 2. The first star then peaks at 34
        // px and the other two at 17 px (8.76 × 2 = 17.52, truncated). The centres are (70, 40),
        // (50, 60) and (334, 374), and the Y values also scale by the width ratio.
        firstStarMaxSize = (int) (ratio * 17);
        thirdStarMaxSize = secondStarMaxSize = (int) (ratio * 8.76);

        firstStarX = (int) (ratio * 35);
        firstStarY = (int) (ratio * 20);

        secondStarX = (int) (ratio * 25);
        secondStarY = (int) (ratio * 30);

        thirdStarX = (int) (ratio * 167);
        thirdStarY = (int) (ratio * 187);
    }

    private void startAnimators() {
        // All three run an 800 ms cycle of 0→1→0, so each star grows for about 400 ms and shrinks
        // for about 400 ms. The 300 and 600 ms start delays apply only before the first cycle, so
        // the offsets between stars hold on every repeat.
        final long duration = 800;
        firstAnimator = ValueAnimator.ofFloat(0, 1, 0);
        firstAnimator.addUpdateListener(animation -> updateFirstStar(animation));
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimator.setDuration(duration);
        firstAnimator.start();

        secondAnimator = ValueAnimator.ofFloat(0, 1, 0);
        secondAnimator.addUpdateListener(animation -> updateSecondStar(animation));
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setDuration(duration);
        secondAnimator.setStartDelay(300);
        secondAnimator.start();

        thirdAnimator = ValueAnimator.ofFloat(0, 1, 0);
        thirdAnimator.addUpdateListener(animation -> updateThirdStar(animation));
        thirdAnimator.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimator.setDuration(duration);
        thirdAnimator.setStartDelay(600);
        thirdAnimator.start();
    }

    private void updateFirstStar(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Truncates to whole pixels: a maximum of 17 at value 0.5 gives 8.
        int size = (int) (firstStarMaxSize * value);

        if (firstStarRect == null) {
            firstStarRect = new Rect();
        }

        setCenteredRect(firstStarRect, size, firstStarX, firstStarY);
    }

    private void updateSecondStar(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        int size = (int) (secondStarMaxSize * value);

        if (secondStarRect == null) {
            secondStarRect = new Rect();
        }

        setCenteredRect(secondStarRect, size, secondStarX, secondStarY);
    }

    private void updateThirdStar(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        int size = (int) (thirdStarMaxSize * value);

        if (thirdStarRect == null) {
            thirdStarRect = new Rect();
        }

        setCenteredRect(thirdStarRect, size, thirdStarX, thirdStarY);
    }

    /**
     * Writes a square of the given edge, centred on the point, into rect in place. An odd size
     * loses a pixel: size 17 gives half 8, so the square spans centre−8 to centre+8, 16 pixels.
     */
    private void setCenteredRect(Rect rect, int size, int centerX, int centerY) {
        Rect target = (rect == null) ? new Rect() : rect;

        final int half = size / 2;
        target.set(
                centerX - half,
                centerY - half,
                centerX + half,
                centerY + half
        );
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!sizeReady) return;

        if (firstStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, firstStarRect, paint);
        }

        if (secondStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, secondStarRect, paint);
        }

        if (thirdStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, thirdStarRect, paint);
        }

        // The animators change only the Rects and never invalidate, so this call keeps frames
        // coming while the view is drawn.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Nulling each field after cancelling lets a later playAnimation build fresh animators.
        if (firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator = null;
        }

        if (secondAnimator != null) {
            secondAnimator.cancel();
            secondAnimator = null;
        }

        if (thirdAnimator != null) {
            thirdAnimator.cancel();
            thirdAnimator = null;
        }
    }

    public void playAnimation() {
        // A non-null first animator means the animation already runs, so repeated calls do not
        // stack animators.
        if (sizeReady) {
            if (firstAnimator == null) {
                startAnimators();
            }
        } else { //未准备好，等待尺寸稳定
            startPending = true;
        }
    }


}
