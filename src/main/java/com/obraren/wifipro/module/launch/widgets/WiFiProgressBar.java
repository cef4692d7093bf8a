/*
 * Draws a horizontal progress bar made of a rounded outline, a rounded fill with slanted stripes,
 * and a rocket bitmap riding the fill's leading edge. The fill and stripes are composed in an
 * offscreen layer so the stripes stay on the fill. Attributes, paints and the 85%-scaled rocket
 * are prepared by init from every constructor. onMeasure takes the width from the parent and fixes
 * the height at viewHeight, and setProgress stores a value no larger than maxProgress and requests
 * a redraw.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obraren.app.R;

public class WiFiProgressBar extends View {
    private int borderColor = 0xffffffff;
    private int trackColor = 0xffffffff;
    private int backColor = 0xffd1f4de;
    private int glowColor = 0xffffffff;
    private int stripeColor = 0x50ffffff;
    private float viewHeight = 100;//控件高度
    private float barHeight = 40;//进度条高度
    private float paddingX = 30; //光标图片的X轴的补偿距离
    private float maxProgress = 100;//最大进度
    private float progress = 0;//初始进度
    private Paint borderPaint;
    private Paint progressPaint;
    private Bitmap huojianBitmap;
    private Paint bitmapPaint;
    private Paint stripePaint;//进度条上的白色条纹画笔
    private int viewWidth;

    public WiFiProgressBar(Context context) {
        super(context);
        init(null);
    }

    public WiFiProgressBar(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public WiFiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Every constructor reads attributes and creates the paints and rocket bitmap that onDraw
     * uses, through init.
     */
    public WiFiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
        //进度条边框的画笔
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果
        borderPaint.setStrokeWidth(2);// 设置空心边框宽度
        borderPaint.setStyle(Paint.Style.STROKE);// 空心矩形
        //进度条内部的画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#24CAFF"));
        progressPaint.setStrokeWidth(2);
        //火箭图片的画笔
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //对位图进行滤波处理
        bitmapPaint.setFilterBitmap(true);

        //条纹画笔
        stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaint.setColor(Color.parseColor("#6AFFFFFF"));
        stripePaint.setStrokeWidth(15);
        // SRC_ATOP keeps stripe pixels only where the fill already lies in the layer, so stripes
        // never spill outside the fill.
        stripePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

    }

    /**
     * Draws an opaque rounded rectangle with corner radius pixels, then copies the source with
     * SRC_IN so only pixels inside that shape survive. The result is a same-size copy with rounded
     * corners.
     */
    private Bitmap roundBitmap(Bitmap bitmap, float pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.WiFiProgressBar);
        // Attributes are read by raw index into the styleable array, so these numbers must follow
        // the order of R.styleable.WiFiProgressBar.
        borderColor = attributes.getColor(6, borderColor);
        trackColor = attributes.getColor(3, trackColor);
        backColor = attributes.getColor(1, backColor);
        glowColor = attributes.getColor(9, glowColor);
        stripeColor = attributes.getColor(8, stripeColor);

        // Dimensions are cut to whole pixels before being stored as floats.
        viewHeight = (int) attributes.getDimension(2, viewHeight);
        barHeight = (int) attributes.getDimension(4, barHeight);
        paddingX = (int) attributes.getDimension(0, paddingX);
        progress = attributes.getInteger(7, (int) progress);
        maxProgress = attributes.getInteger(5, (int) maxProgress);
        attributes.recycle();
        // The rocket is decoded once here and shrunk by scaleBitmap; onDraw reads it without a
        // check.
        huojianBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.huojian);
        huojianBitmap = scaleBitmap(huojianBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example with viewHeight 100, barHeight 40, paddingX 30 and width 500: top 30,
        // halfHeight 50, bottom 70, inMaxLinePadding 5, left 55, progressLen 360. The outline then
        // spans x 50–450, and the fill's right edge runs from 85 at zero progress to 445 at full.
        float top = (viewHeight - barHeight) / 2;
        float halfHeight = (viewHeight) / 2;
        float bottom = top + barHeight;
        //绘制进度条
        float inMaxLinePadding = ((barHeight - paddingX)) / 2;
        float left = halfHeight + inMaxLinePadding;
        float progressLen = viewWidth - left * 2 - paddingX;

        RectF borderRectF = new RectF(halfHeight, top, viewWidth - halfHeight, bottom);
        canvas.drawRoundRect(borderRectF, barHeight / 2, barHeight / 2, borderPaint);

        // The layer starts transparent, so the stripe paint's SRC_ATOP composites against the fill
        // alone, not against the outline or background.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);//创建离屏图层
        //进度条
        RectF progressReactF = new RectF(halfHeight + 2, top + 2, left + paddingX + progressLen * getProgress() / maxProgress, bottom - 2);
        canvas.drawRoundRect(progressReactF, barHeight / 2, barHeight / 2, progressPaint);

        // Stripes span progress/max of the whole view width, starting at left and repeating every
        // 30 px. Each slants 60 px leftward from above the top to below the bottom, and any part
        // past the fill is dropped by SRC_ATOP.
        float progressWidth = getProgress() / maxProgress * getWidth();
        float offset = left;
        for (int i = 0; i < progressWidth; i += 30) {
            canvas.drawLine(offset + i, -10, offset + i - 60, getHeight() + 10, stripePaint);
        }

        canvas.restoreToCount(sc);//恢复

        float y = (viewHeight - huojianBitmap.getHeight()) / 2;
        // The rocket is pulled back from the fill's right edge by the bitmap's height, so it sits
        // on the leading end of the fill.
        float x = (left + paddingX + progressLen * getProgress() / maxProgress - huojianBitmap.getHeight());
        canvas.drawBitmap(huojianBitmap, x, y, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度由父容器决定并赋值给View
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, (int) viewHeight);
    }


    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @return 新的bitmap
     */
    public Bitmap scaleBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.85f, 0.85f);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Doubles the width and adds 10% to the height, filtering while resampling.
     */
    public Bitmap stretchBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(2.0f, 1.1f);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public int getProgress() {
        return (int) progress;
    }

    public void setProgress(int progress) {
        // Only values above maxProgress are rejected; postInvalidate lets this be called from a
        // non-UI thread.
        if (progress > maxProgress) {
            throw new RuntimeException("progress mast less than  mMaxProgress");
        }
        this.progress = progress;
        this.postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Doesn't redraw or recheck the current progress against the new limit.
        this.maxProgress = maxProgress;
    }
}
