/*
 * Draws a 4-pixel stroked border over the inherited framing rectangle and, when a scan-line bitmap
 * is set, slides that bitmap down the frame on each redraw. The border starts in the inherited
 * laser colour, and setFrameColor recolours it and redraws. Further redraws are posted for the
 * frame area only, after ANIMATION_DELAY.
 */
package com.obraren.business.view.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * 说明：扫码取景框，可设置边框颜色和扫描线图片
 */
public class CustomQrCodeScanView extends ViewfinderView {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap scanLine;
    private int lineOffset;

    public CustomQrCodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(laserColor);
    }

    public void setFrameColor(Context context, int colorRes) {
        framePaint.setColor(ContextCompat.getColor(context, colorRes));
        invalidate();
    }

    public void setScanLineBitmap(int drawableRes) {
        // decodeResource returns null when the resource cannot be decoded as a bitmap, and then
        // the default laser stays visible.
        scanLine = BitmapFactory.decodeResource(getResources(), drawableRes);
        // 有扫描线图片时不再画默认的激光线
        setLaserVisibility(scanLine == null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = framingRect;
        if (frame == null || resultBitmap != null) {
            return;
        }
        canvas.drawRect(frame, framePaint);
        if (scanLine != null) {
            // Wraps at the frame height: with a 600-pixel frame the offset runs 8, 16 … 592, then
            // back to 0. Math.max keeps a zero-height frame from causing a division by zero.
            lineOffset = (lineOffset + 8) % Math.max(1, frame.height());
            Rect dst = new Rect(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset + scanLine.getHeight());
            canvas.drawBitmap(scanLine, null, dst, null);
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
