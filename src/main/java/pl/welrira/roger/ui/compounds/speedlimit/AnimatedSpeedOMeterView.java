/*
 * Draws a circular speed gauge. A sweep gradient fills a 270° dial that runs clockwise from the
 * lower left, over the top, to the lower right, and the dial is split into 20 tiles. Tiles above
 * the current speed are painted over in a theme colour, and the speed and its unit are printed in
 * the middle. setSpeed stores the speed, its text and the tile count that onDraw reads.
 * onSizeChanged must run before drawing because it builds the bounds, gradient, centre and text
 * sizes. The constructor posts updateTask after frameDelay ms, and onApplicationClose removes its
 * pending posts.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.SpeedOMeterTask;

public class AnimatedSpeedOMeterView extends View {
    public final Paint arcPaint;
    public final Paint emptyPaint;
    public final Paint holePaint;
    public final int frameDelay;
    public final Paint speedTextPaint;
    public final Paint speedValuePaint;
    public final Paint layerPaint;
    public final Rect zeroBounds = new Rect();
    public final Rect unitBounds = new Rect();

    public final String unit = "km/h";
    public int speed = 0;

    public String speedText = "";
    /**
     * Number of tiles, counted from the start of the dial, that keep the gradient; 20 or more
     * means a full dial.
     */
    public int pieLevel = 0;

    public float center = 0;
    public float ringWidth = 0;
    public float initialRingWidth = 0;

    public float offsetX = 0;
    public float offsetY = 0;
    public final Handler handler;
    public final SpeedOMeterTask settleTask = new SpeedOMeterTask(this, 1);

    public SweepGradient sweepGradient;
    public RectF arcBounds;
    public RectF innerArcBounds;
    public RectF ringBounds;
    public boolean animating = true;

    public final SpeedOMeterTask updateTask = new SpeedOMeterTask(this, 0);
    public boolean landscape = true;

    public AnimatedSpeedOMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        frameDelay = 250;
        handler.postDelayed(updateTask, frameDelay);
        // -- ARC paint
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setStyle(Paint.Style.FILL);

        // -- Donut paint
        this.holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setAntiAlias(true);
        holePaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears destination pixels wherever this paint draws, so every shape drawn with
        // it cuts a transparent hole.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        holePaint.setColor(Color.BLACK);

        // -- Speed paint
        speedTextPaint = new Paint();
        speedTextPaint.setTypeface(
                Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_roboto_condensed_bold))
        );
        speedTextPaint.setAntiAlias(true);
        speedTextPaint.setStyle(Paint.Style.FILL);
        speedTextPaint.setTextAlign(Paint.Align.CENTER);

        // -- Speed Value paint
        speedValuePaint = new Paint();
        speedValuePaint.setTypeface(
                Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_roboto_condensed_bold))
        );
        speedValuePaint.setAntiAlias(true);
        speedValuePaint.setStyle(Paint.Style.FILL);
        speedValuePaint.setTextAlign(Paint.Align.CENTER);

        // -- Layer starter
        this.layerPaint = new Paint();

        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.speed_limit_red));
        backgroundPaint.setStyle(Paint.Style.FILL);
        Paint middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setColor(getResources().getColor(R.color.speed_limit_white));
        middlePaint.setStyle(Paint.Style.FILL);
        Paint textPaint = new Paint();
        textPaint.setTextSize(convertDpToPixel(55));
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_roboto_condensed_bold)));
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.speed_limit_black));
        textPaint.setStyle(Paint.Style.FILL);
    }

    public static float convertDpToPixel(float dp) {
        return (dp * (Resources.getSystem().getDisplayMetrics().density));
    }

    public void drawHidePie(Canvas canvas) {
        if (pieLevel < 20) {
            float sweep = pieLevel * 13.5f;
            canvas.drawArc(arcBounds, 135f + sweep, 360f - sweep, true, holePaint);
        }
    }

    public void onApplicationClose() {
        handler.removeCallbacks(updateTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        emptyPaint.setColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.SpeedMeterEmptyTileColor)));
        speedTextPaint.setColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.SpeedMeterSpeedTextColor)));
        speedValuePaint.setColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.SpeedMeterSpeedTextColor)));
        // Drawing into an offscreen layer makes the DST_OUT cuts clear only the gauge's own
        // pixels, not the view's background.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);

        canvas.translate(offsetX + getPaddingLeft(), offsetY + getPaddingTop());
        canvas.save();
        // Rotating by 90° moves the gradient's zero angle to the bottom. The dial start (135°)
        // then sits at fraction 0.125 and its end (405°) at 0.875, just past the first colour's
        // flat stretch and inside the last colour's.
        canvas.rotate(90f, center, center);
        arcPaint.setShader(sweepGradient);
        canvas.drawArc(ringBounds, 90f, 360f, true, arcPaint);
        canvas.restore();

        // Example: speed 70 gives pieLevel 10 and a sweep of 135°, so emptyPaint covers from 270°
        // clockwise to 135°, leaving the gradient visible from 135° up to the top.
        if (pieLevel < 20) {
            float sweep = pieLevel * 13.5f;
            canvas.drawArc(innerArcBounds, 135f + sweep, 360f - sweep, true, emptyPaint);
        }

        // The cuts must come after both fills so that they clear them, and the text must come
        // after the cuts or it would be erased. This wedge clears the bottom quarter, which is the
        // dial's gap.
        canvas.drawArc(this.arcBounds, 45f, 90f, true, holePaint);
        float markerOffset = 133f;
        // A 2.1° gap every 13.5° from 133° marks each tile boundary; i = 20 is the end gap at 43°,
        // and the last three gaps fall inside the wedge already cleared.
        for (int i = 0; i < 24; i++) {
            canvas.drawArc(this.arcBounds, markerOffset + (i * 13.5f), 2.1f, true, holePaint);
        }
        float width = this.arcBounds.bottom;
        // The centre hole sits slightly left of and below the middle, so with side 200 the ring
        // stays 4 px wide on the left, 14 px on top and 16 px on the right.
        canvas.drawCircle(width * 0.47f, width * 0.52f, width * 0.45f, holePaint);
        Rect zeroBounds = this.zeroBounds;
        this.speedValuePaint.getTextBounds("0", 0, 1, zeroBounds);
        Rect unitBounds = this.unitBounds;
        this.speedTextPaint.getTextBounds(this.unit, 0, this.unit.length(), unitBounds);
        // The baseline sits below the centre by 17% (landscape) or 33% (portrait) of a digit's
        // height, and the unit goes 1.5 unit heights lower.
        float speedY = this.landscape ? center + (zeroBounds.height() * 0.17f) : center + (zeroBounds.height() * 0.33f);
        if (this.speedText.length() > 0) {
            canvas.drawText(this.speedText, this.center, speedY, this.speedValuePaint);
            canvas.drawText(this.unit, this.center, speedY + (1.5f * unitBounds.height()), this.speedTextPaint);
        }

        canvas.restoreToCount(layer);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        float paddedWidth = width - getPaddingLeft() - getPaddingRight();
        float paddedHeight = height - getPaddingTop() - getPaddingBottom();

        // Even sides keep the centre (size / 2) on a whole pixel, e.g. 301 becomes 300.
        if (paddedWidth % 2 != 0) paddedWidth -= 1;
        if (paddedHeight % 2 != 0) paddedHeight -= 1;

        final float size = Math.min(paddedWidth, paddedHeight);
        // Insets of 0, 1 and 2 px: the cuts use the largest bounds so they reach past the edges of
        // both the tiles and the ring.
        arcBounds = new RectF(0, 0, size, size);
        innerArcBounds = new RectF(1, 1, size - 1, size - 1);
        ringBounds = new RectF(2, 2, size - 2, size - 2);
        final float textSize = size * 0.4f;
        speedValuePaint.setTextSize(textSize);
        speedTextPaint.setTextSize(textSize * 0.25f);
        // Centres the square along the longer side, e.g. 400 × 300 gives size 300 and offsetX 50.
        if (paddedWidth < paddedHeight) {
            offsetY = (paddedHeight - paddedWidth) / 2;
        } else if (paddedHeight < paddedWidth) {
            offsetX = (paddedWidth - paddedHeight) / 2;
        }

        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.landscape = landscape;
        this.center = size / 2f;
        this.ringWidth = landscape ? size * 0.27f : size * 0.15f;
        this.initialRingWidth = this.ringWidth;
        this.sweepGradient = new SweepGradient(this.center, this.center,
                new int[]{
                        getResources().getColor(R.color.gradient_color_one), getResources().getColor(R.color.gradient_color_one),
                        getResources().getColor(R.color.gradient_color_two),
                        getResources().getColor(R.color.gradient_color_three),
                        getResources().getColor(R.color.gradient_color_four), getResources().getColor(R.color.gradient_color_four)
                },
                new float[]{0, 0.09f, 0.27f, 0.62f, 0.82f, 1});
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public void setSpeeLimit(int speedLimit) {
        String.valueOf(speedLimit);
    }

    /**
     * Example: 70 gives level 10, while 140 and up give 20 or 21, both a full dial. Only fields
     * change here, and they show on the next onDraw.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        speedText = String.valueOf(speed);
        if (speed > 150) {
            pieLevel = 21;
        } else {
            pieLevel = speed / 7;
        }
    }

}
