package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Renders weighted points as alpha blobs into an offscreen bitmap, then maps each pixel's alpha
 * through a 256-entry color palette. Added points wait in pendingPoints until the next rebuild
 * swaps them in.
 */
public class HeatMapView extends View implements View.OnTouchListener
{
    public Paint solidPaint;
    public Paint blurPaint;
    public Paint backgroundPaint;
    public List<HeatPoint> points;
    public List<HeatPoint> pendingPoints;
    public boolean pointsChanged = false;
    /**
     * Weights are clamped to the range minValue..maxValue and mapped linearly onto 0..1 opacity in
     * renderPoints. A bound left infinite takes the points' own smallest or largest weight.
     */
    public double minValue = Double.NEGATIVE_INFINITY;
    public double maxValue = Double.POSITIVE_INFINITY;
    /**
     * Must lie in 0..1, as setBlur enforces. The gradient radius is pointRadius * (1 - blur).
     */
    public double blur = 0.85;
    public double pointRadius = 200;
    /**
     * Any value above 0 replaces each pixel's own alpha, overriding alphaMin and alphaMax.
     */
    public int fixedAlpha = 0;
    public int alphaMin = 0;
    public int alphaMax = 255;
    /**
     * renderPoints fills these with the smallest left and top and the largest right and bottom
     * reached by the drawn points.
     */
    public double bounds[] = new double[4];

    @ColorInt
    public int[] colors = {Color.RED, Color.GREEN};
    public float[] colorPositions = {0f, 1f};
    public boolean transparentBackground = true;

    /**
     * One ARGB color per alpha value 0..255, indexed by each pixel's alpha.
     */
    public int palette[] = null;
    public boolean needsRebuild = true;
    public boolean pendingRedraw = false;
    private boolean pixelsColored = false;

    public float paddingTop = 0f;
    public float paddingLeft = 0f;
    public float paddingRight = 0f;
    public float paddingBottom = 0f;
    public Integer dataWidth = null;
    public Integer dataHeight = null;
    public Bitmap bitmap = null;
    public final Object lock = new Object();

    public boolean useDrawingCache = false;

    public boolean forceSquare = false;

    public HeatMapView(Context context)
    {
        super(context);

        solidPaint = new Paint();
        solidPaint.setColor(Color.BLACK);

        blurPaint = new Paint();
        blurPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        if (!transparentBackground)
        {
            backgroundPaint.setColor(0xfffefefe);
        }
        points = new ArrayList<HeatPoint>();
        pendingPoints = new ArrayList<HeatPoint>();
        super.setOnTouchListener(this);

        if (useDrawingCache)
        {
            setDrawingCacheEnabled(true);
            setDrawingCacheBackgroundColor(0x00000000);
        }
    }

    @SuppressLint("WrongThread")
    @AnyThread
    private int getScaledWidth()
    {
        if (dataWidth == null)
        {
            return getWidth();
        }
        else
        {
            // Prevent heat map from getting larger than the view size
            return Math.min((int) (getWidth() / getScaleFactor()), getWidth());
        }
    }

    @SuppressLint("WrongThread")
    @AnyThread
    private int getScaledHeight()
    {
        if (dataHeight == null)
        {
            return getHeight();
        }
        else
        {
            return Math.min((int) (getHeight() / getScaleFactor()), getHeight());
        }
    }

    @AnyThread
    private float getScaleFactor()
    {
        if (dataWidth == null || dataHeight == null)
        {
            return 1f;
        }
        else
        {
            float factor;
            // Fits the data by the tighter dimension. For a 1000x1000 view and 500x250 data, 1 <
            // 2, so the factor is 1000/500 = 2.
            if ((getWidth() * 1f / getHeight()) < (dataWidth * 1f / dataHeight))
            {
                factor = (float) getWidth() / dataWidth;
            }
            else
            {
                factor = (float) getHeight() / dataHeight;
            }
            return factor;
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        synchronized (lock)
        {
            // Any rebuild or redraw happens before pixels are read, so palette and point changes
            // show up in this same frame.
            refreshPalette(false, this.getScaledWidth(), this.getScaledHeight());
        }

        // With no points, nothing is drawn, not even a non-transparent background.
        if (points.size() == 0)
        {
            return;
        }

        int x, y, aChannel, alpha;
        int left, top, width, height;

        left = (int) bounds[0];
        top = (int) bounds[1];
        width = (int) bounds[2];
        height = (int) bounds[3];

        int fullWidth = this.getScaledWidth();
        int fullHeight = this.getScaledHeight();

        // Clamps the region to the bitmap so that getPixels and setPixels stay inside it.
        if (left < 0)
            left = 0;

        if (top < 0)
            top = 0;


        if (left + width > fullWidth)
        {
            width = fullWidth - left;
        }

        if (top + height > fullHeight)
        {
            height = fullHeight - top;
        }

        int pixels[] = new int[width];

        for (y = 0; !pixelsColored && y < height; y++)
        {
            bitmap.getPixels(pixels, 0, width, left, top + y, width, 1);
            for (x = 0; x < width; x++)
            {
                // The blob alpha is both the heat intensity and the palette index.
                aChannel = ((pixels[x] >> 24) & 0xFF);

                if (fixedAlpha > 0)
                {
                    alpha = fixedAlpha;
                }
                else if (aChannel >= alphaMax)
                {
                    alpha = alphaMax;
                }
                else if (aChannel < alphaMin)
                {
                    alpha = alphaMin;
                }
                else
                {
                    alpha = aChannel;
                }
                // Fully transparent pixels stay fully transparent
                if (aChannel == 0)
                {
                    pixels[x] = 0x00FFFFFF & palette[aChannel];
                }

                // Apply alpha to each point for the current palette color
                else
                {
                    pixels[x] = ((alpha & 0xFF) << 24) | (0x00FFFFFF & palette[aChannel]);
                }
            }
            bitmap.setPixels(pixels, 0, width, left, top + y, width, 1);
        }
        pixelsColored = true;
        // Fill the background unless it is transparent
        if (!transparentBackground)
        {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
        // The bitmap is stretched over the whole view, so a data-scaled bitmap is enlarged by the
        // scale factor.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @AnyThread
    public final void refreshPalette(boolean rebuild, int fullWidth, int fullHeight)
    {
        // Maintain square canvas if desired
        if (forceSquare)
        {
            // Uses the smaller side. For example, 800x600 becomes 600x600.
            fullWidth = Math.min(fullWidth, fullHeight);
            fullHeight = fullWidth;
        }

        // Pending points are swapped in only on a rebuild, so addPoint and clearPoints have no
        // visible effect until one happens.
        if (rebuild || needsRebuild)
        {
            // Generate 1D color palette
            Bitmap bitmapColors = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
            Canvas colorPaletteCanvas = new Canvas(bitmapColors);
            LinearGradient gradient = new LinearGradient(0f, 0f, 256f, 1f, colors, colorPositions, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(gradient);
            colorPaletteCanvas.drawLine(0, 0, 256f, 1f, paint);
            palette = new int[256];
            bitmapColors.getPixels(palette, 0, 256, 0, 0, 256, 1);

            if (pointsChanged)
            {
                points.clear();
                points.addAll(pendingPoints);
                pendingPoints.clear();
                pointsChanged = false;
            }
            renderPoints(fullWidth, fullHeight);
        }
        else if (pendingRedraw)
        {
            // Re-renders at the current size with the existing points and palette.
            renderPoints(fullWidth, fullHeight);
        }

        needsRebuild = false;
        pendingRedraw = false;
    }

    @SuppressLint("WrongThread")
    @AnyThread
    public final void renderPoints(int fullWidth, int fullHeight)
    {
        double pointAlpha;
        double right, top, bottom, left;
        float x, y;

        // Reset heat map bounds
        bounds[0] = 10000;
        bounds[1] = 10000;
        bounds[2] = 0;
        bounds[3] = 0;

        if (useDrawingCache)
        {
            bitmap = this.getDrawingCache();
        }
        else
        {
            bitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        pixelsColored = false;

        // With the default blur of 0.85 and radius of 200, the gradient reaches transparent at
        // 0.15 * 200 = 30px.
        double fullBlur = 1.0 - blur;

        // Reset canvas to transparent
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Scale padding based on the scale factor
        float scaleFactor = getScaleFactor();
        float scaledPaddingTop = paddingTop / scaleFactor;
        float scaledPaddingBottom = paddingBottom / scaleFactor;
        float scaledPaddingLeft = paddingLeft / scaleFactor;

        // Padding is given in view pixels and converted to bitmap pixels. For example, paddingLeft
        // 40 at a factor of 2 becomes 20.
        float paddedWidth = fullWidth - scaledPaddingLeft - paddingRight / scaleFactor;
        float paddedHeight = fullHeight - scaledPaddingTop - scaledPaddingBottom;

        // A bound left unset (infinite) takes the points' own smallest or largest weight
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (HeatPoint point : points)
        {
            min = Math.min(min, point.weight);
            max = Math.max(max, point.weight);
        }
        min = Double.isInfinite(minValue) ? min : minValue;
        max = Double.isInfinite(maxValue) ? max : maxValue;

        // Apply scale value
        for (HeatPoint point : points)
        {
            // Based on padded, reduced canvas size
            x = point.posX * paddedWidth + scaledPaddingLeft;
            y = point.posY * paddedHeight + scaledPaddingTop;


            pointAlpha = Math.max(min, Math.min(point.weight, max));
            left = x - pointRadius;
            top = y - pointRadius;
            // For example, with a range of 0..10, weight 15 clamps to 10 and becomes 1.0 (alpha
            // 255), while weight 5 becomes 0.5 (alpha 127). A range of one value draws at full strength.
            pointAlpha = max > min ? (pointAlpha - min) / (max - min) : 1.0;

            // If blur is set to 0, use solid circle
            if (fullBlur == 1.0)
            {
                canvas.drawCircle(x, y, (float) pointRadius, solidPaint);
            }
            else
            {
                // Radial gradient from the point outward, fading to transparent
                int colorsGradient[] = {Color.argb((int) (pointAlpha * 255), 0, 0, 0), Color.argb(0, 0, 0, 0)};
                // CLAMP keeps the transparent end color beyond the gradient radius, so the larger
                // circle is invisible past pointRadius * fullBlur.
                RadialGradient gradient = new RadialGradient(x, y, (float) (pointRadius * fullBlur), colorsGradient, null, Shader.TileMode.CLAMP);
                blurPaint.setShader(gradient);
                canvas.drawCircle(x, y, (float) (pointRadius * 2), blurPaint);
            }

            // Track the bounds of the drawn points so onDraw() only processes that region
            right = left + pointRadius * 2;
            bottom = top + pointRadius * 2;

            if (left < bounds[0])
            {
                bounds[0] = left;
            }

            if (top < bounds[1])
            {
                bounds[1] = top;
            }

            if (right > bounds[2])
            {
                bounds[2] = right;
            }

            if (bottom > bounds[3])
            {
                bounds[3] = bottom;
            }
        }
    }

    /**
     * This is a set of default heat map color stops.
     * @return the default color stops
     */
    public static Map<Float, Integer> createDefaultColorStops()
    {
        Map<Float, Integer> colorStops = new HashMap<>();
        colorStops.put(0.25f, Color.rgb(0, 0, 255)); // blue
        colorStops.put(0.55f, Color.rgb(0, 255, 0)); // green
        colorStops.put(0.85f, Color.rgb(255, 255, 0)); // yellow
        colorStops.put(1.0f, Color.rgb(255, 0, 0)); // red
        return colorStops;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap follows the view size, scaled by the data size when one is set, so it is
        // re-rendered at the new size on the next draw.
        pendingRedraw = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Returning false lets touches pass through the heat map.
        return false;
    }

    @Override
    @Deprecated
    public void setOnTouchListener(View.OnTouchListener listener)
    {
        super.setOnTouchListener(listener);
    }

    public void setUseDrawingCache(boolean useDrawingCache)
    {
        this.useDrawingCache = useDrawingCache;
        setDrawingCacheEnabled(useDrawingCache);
        if (useDrawingCache)
        {
            setDrawingCacheBackgroundColor(0x00000000);
        }
        invalidate();
    }

    /**
     * Sets the lower bound of the point weight range
     */
    @AnyThread
    public void setMinValue(double minValue)
    {
        this.minValue = minValue;
    }

    /**
     * Sets the minimum alpha value for the colors to be rendered
     */
    @AnyThread
    public void setAlphaMin(int alphaMin)
    {
        this.alphaMin = alphaMin;
    }

    /**
     * Sets the maximum alpha value for the colors to be rendered
     */
    @AnyThread
    public void setAlphaMax(int alphaMax)
    {
        this.alphaMax = alphaMax;
    }

    /**
     * Set the height to be used when scaling heat map points
     */
    public void setDataHeight(int height)
    {
        this.dataHeight = height;
    }

    /**
     * Clears all pending points; they replace the current points on the next rebuild.
     */
    @AnyThread
    public void clearPoints()
    {
        synchronized (lock)
        {
            this.pendingPoints.clear();
            pointsChanged = true;
        }
    }

    /**
     * Set the width to be used when scaling heat map points
     */
    public void setDataWidth(int width)
    {
        this.dataWidth = width;
    }

    /**
     * Sets the upper bound of the point weight range
     */
    @AnyThread
    public void setMaxValue(double maxValue)
    {
        this.maxValue = maxValue;
    }

    @AnyThread
    public void setBlur(double newBlur)
    {
        if (newBlur > 1 || newBlur < 0)
        {
            throw new IllegalArgumentException("Blur must be between 0 and 1.");
        }
        this.blur = newBlur;
    }

    /**
     * Set left padding in pixels for correctly scaling width of the padded canvas
     */
    public void setPaddingLeft(int paddingLeft)
    {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Force maintaining of 1:1 aspect ratio canvas using the minimum of the width/height
     */
    public void setForceSquare(boolean forceSquare)
    {
        this.forceSquare = forceSquare;
    }

    public interface OnHeatMapListener
    {
    }

    public interface OnHeatMapCallback
    {
    }

    public static class HeatPoint
    {

        public float posX;
        public float posY;
        public double weight;

        public HeatPoint(float x, float y, double weight)
        {
            this.posX = x;
            this.posY = y;
            this.weight = weight;
        }
    }

    /**
     * Set the radius of each heat point in pixels
     */
    @AnyThread
    public void setPointRadius(double radius)
    {
        this.pointRadius = radius;
    }

    /**
     * This blur (0.0-1.0) is the radial gradient for each point going
     * outward by the pointRadius value in pixels
     */
    @AnyThread
    public double getBlur()
    {
        return blur;
    }

    /**
     * Setting this value greater than 0 renders the heat map at this alpha.
     */
    @AnyThread
    public void setFixedAlpha(int alpha)
    {
        this.fixedAlpha = alpha;
    }

    /**
     * Get the point list in its normalized value (0-1).
     */
    public List<HeatPoint> getPoints()
    {
        return points;
    }

    /**
     * Set top padding in pixels for correctly scaling height of the padded canvas
     */
    public void setPaddingTop(int paddingTop)
    {
        this.paddingTop = paddingTop;
    }

    /**
     * Besides construction, this is the only place that sets needsRebuild. It is therefore what
     * applies pending points and new colors.
     */
    public void requestRebuild()
    {
        this.needsRebuild = true;
        this.invalidate();
    }

    /**
     * Set right padding in pixels for correctly scaling width of the padded canvas
     */
    public void setPaddingRight(int paddingRight)
    {
        this.paddingRight = paddingRight;
    }

    /**
     * Get the points that replace the current points on the next rebuild.
     */
    public List<HeatPoint> getPendingPoints()
    {
        return pendingPoints;
    }

    /**
     * Set bottom padding in pixels for correctly scaling height of the padded canvas
     */
    public void setPaddingBottom(int paddingBottom)
    {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Set Heat Map color stops from a java.util.Map<Float, Integer>, which map
     * Float between 0 and 1 to Integer color values.
     */
    @AnyThread
    public void setColorStops(Map<Float, Integer> colorStops)
    {
        // LinearGradient needs at least two colors.
        if (colorStops.size() < 2)
        {
            throw new IllegalArgumentException("There must be at least 2 color stops");
        }
        this.colors = new int[colorStops.size()];
        this.colorPositions = new float[colorStops.size()];
        int index = 0;
        // Colors and positions are filled pairwise in ascending position order.
        for (Float position : new TreeMap<Float, Integer>(colorStops).keySet())
        {
            this.colors[index] = colorStops.get(position);
            this.colorPositions[index] = position;
            index++;
        }
        if (!this.transparentBackground)
        {
            // A non-transparent background takes the first color filled in.
            this.backgroundPaint.setColor(this.colors[0]);
        }
    }

    public void setCallback(OnHeatMapCallback callback)
    {
    }

    public void setListener(OnHeatMapListener listener)
    {
    }

    /**
     * Adds a HeatPoint to the HeatMap pending points.
     */
    @AnyThread
    public void addPoint(HeatPoint point)
    {
        synchronized (lock)
        {
            this.pendingPoints.add(point);
            pointsChanged = true;
        }
    }
}
