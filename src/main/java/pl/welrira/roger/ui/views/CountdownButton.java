/*
 * Draws a square round button: a faint track with a rotating progress ring, a button disc with a
 * cross icon, and an overlay disc whose icon fades in with overlayAlpha. startCountdown resets the
 * state and creates four animators whose update listeners get codes 0 to 3, and it starts only the
 * scale animator. finish(false) stops the countdown early, switches the overlay to tickColor with
 * the cross bitmap, empties the ring and reports onClickedBeforeEnd. finish(true) ends the
 * animators instead. Clicks are wired only through setCountdownButtonListener.
 */
package pl.welrira.roger.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;

import unnamed.CountdownAnimatorUpdateListener;
import unnamed.ClickListener;

public class CountdownButton extends View {

    public Paint iconPaint;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint buttonPaint;
    public Paint tickPaint;

    /**
     * Half of size in pixels; used as both the x and y of the middle and as the base radius.
     */
    public int center;
    public int size;
    /**
     * Fraction from 0 to 1 of the ring that is swept; exactly 1 draws a full circle.
     */
    public float progress;
    /**
     * Fraction of a full turn applied to the canvas before the ring is drawn.
     */
    public float rotation;
    /**
     * Ring radius as a multiple of center.
     */
    public float radiusScale;
    public RectF bounds;
    /**
     * While true, finish does nothing.
     */
    public boolean locked = false;
    /**
     * Alpha from 0 to 255 shared by the overlay disc and its icon.
     */
    public int overlayAlpha;
    /**
     * Set by finish and finishAnimations so that a countdown is finished at most once.
     */
    public boolean finished = false;

    public ValueAnimator progressAnimator;
    public ValueAnimator shrinkAnimator;
    public ValueAnimator scaleAnimator;
    public ValueAnimator alphaAnimator;
    public CountdownButtonListener countdownButtonListener;
    /**
     * White, applied to the track and progress paints in initPaints.
     */
    public final int defaultProgressColor;

    public static final int NONE = 0;
    public int buttonColor = Color.BLUE;
    public int progressColor = Color.GREEN;
    public int tickColor = Color.RED;

    public boolean nightMode;
    /**
     * Loaded in onSizeChanged; activeBitmap is the overlay icon and switches from the tick to the
     * default cross on an early finish.
     */
    public Bitmap crossBitmap, activeBitmap, tickBitmap, crossBitmapDefault;


    public CountdownButton(final Context context) {
        super(context);
        defaultProgressColor = Color.WHITE;
        initPaints();
    }
    public CountdownButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        defaultProgressColor = Color.WHITE;
        initPaints();
    }

    public CountdownButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        defaultProgressColor = Color.WHITE;
        initPaints();
    }

    public final void initPaints(){
        // Captured once at construction; it picks the day or night SVG folder in onSizeChanged.
        nightMode = NightModeController.getInstance().isNightMode();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(defaultProgressColor);
        // Track alpha 50 out of 255 keeps the ring background faint under the progress arc.
        backgroundPaint.setAlpha(50);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAlpha(255);
        progressPaint.setColor(defaultProgressColor);
        iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setColor(buttonColor);
        iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The button color takes effect at once; progressColor is used for the overlay when a
     * countdown starts, and tickColor after an early finish.
     */
    public void setButtonColors(int buttonColor, int progressColor, int tickColor) {
        this.buttonColor = buttonColor;
        this.buttonPaint.setColor(this.buttonColor);
        this.progressColor = progressColor;
        this.tickColor = tickColor;
    }


    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // progress ring
        canvas.drawCircle(center, center, center * radiusScale, backgroundPaint);
        int checkpoint = canvas.save();
        // Rotates about the middle, so the arc's start at -90 degrees (12 o'clock) turns with
        // rotation.
        canvas.rotate(360f * rotation, center, center);
        // At exactly 1 a whole circle is drawn instead of an arc; below that, 0.25 for example
        // sweeps 90 degrees clockwise from the top as a pie slice.
        if (Float.compare(progress, 1f) == 0) {
            canvas.drawCircle(center, center, center * radiusScale, progressPaint);
        } else {
            canvas.drawArc(bounds, -90, 360f * progress, true, progressPaint);
        }
        canvas.restoreToCount(checkpoint);
        //button bg
        iconPaint.setAlpha(255);
        // The button disc has radius 0.9 × center, so the ring shows around it only where center ×
        // radiusScale is larger. For size 200 the disc radius is 90 and the ring reaches 100 at
        // scale 1.
        canvas.drawCircle(center, center, center * 0.9f, buttonPaint);
        //cross icon for cancel action
        if (crossBitmap != null) {
            // Centered by subtracting half the bitmap size from the middle, using integer
            // division.
            canvas.drawBitmap(crossBitmap, center - (crossBitmap.getWidth()/2), center - (crossBitmap.getHeight()/2), iconPaint);
        }
        //tick icon for confirming action
        tickPaint.setAlpha(overlayAlpha);
        iconPaint.setAlpha(overlayAlpha);
        // Drawn over the button at the same radius, so at alpha 0 the cross shows and at 255 the
        // overlay covers it.
        canvas.drawCircle(center, center, center * 0.9f, tickPaint);
        if (activeBitmap != null) {
            canvas.drawBitmap(activeBitmap, center - (activeBitmap.getWidth()/2), center - (activeBitmap.getHeight()/2), iconPaint);
        }

        canvas.restoreToCount(checkpoint);
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
    }

    public void setProgressBgColor(int progressBgColor, int alpha){
        backgroundPaint.setColor(progressBgColor);
        backgroundPaint.setAlpha(50);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // force square size
        final int sideSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(sideSize, sideSize);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200 × 300 view: size 200, center 100, and icons rendered at 50 px.
        size = Math.min(w, h);
        center = size / 2;
        bounds = new RectF(0, 0, size, size);

        try {
            crossBitmap = crossBitmapDefault = SVGUtils.getBitmap(nightMode ? "svg/night/cross.svg" : "svg/day/cross.svg", size/4);
            activeBitmap = tickBitmap = SVGUtils.getBitmap(nightMode ? "svg/night/tick.svg" : "svg/day/tick.svg", size/4);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown animations immediately.
     *
     */
    public void cancelCountdown() {
        // Each animator is checked for null because they exist only after startCountdown.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (shrinkAnimator != null && shrinkAnimator.isRunning()) {
            shrinkAnimator.cancel();
        }


    }

    /**
     * Starts the countdown animations.
     *
     * @param countdownMillis is the countdown duration in milliseconds.
     */
    public void startCountdown(final long countdownMillis) {
        // Clears finished, locked, overlay and progress so the button can run again after a
        // finish.
        finished = false;

        overlayAlpha = 0;
        progress = 0.0f;

        // During a countdown the overlay disc uses progressColor.
        tickPaint.setColor(progressColor);

        locked = false;
        activeBitmap = tickBitmap;

        scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.0f);
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        shrinkAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new CountdownAnimatorUpdateListener(this, 0));

        progressAnimator.setDuration(countdownMillis);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new CountdownAnimatorUpdateListener(this, 1));

        // The shrink runs for four fifths of the countdown, for example 4000 ms out of 5000 ms.
        shrinkAnimator.setDuration(4 * countdownMillis / 5);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        shrinkAnimator.addUpdateListener(new CountdownAnimatorUpdateListener(this, 2));

        scaleAnimator.setDuration(140);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.addUpdateListener(new CountdownAnimatorUpdateListener(this, 3));
        // Only the scale animator starts in this method; the other three are created here but not
        // started.
        scaleAnimator.start();
    }

    public void finish(boolean finishCountdown) {
        // Ignored after a finish or while locked, so repeated clicks report at most once.
        if (!finished && !locked) {
            if(finishCountdown) {
                finishAnimations();
            } else {
                cancelCountdown();
                finished = true;
                tickPaint.setColor(tickColor);
                activeBitmap = crossBitmapDefault;
                if(progressAnimator != null){
                    // end() jumps the animator to its final value; progress is then set to 0 so
                    // the ring draws empty.
                    progressAnimator.end();
                    progress = 0f;
                }
                // Expects a listener to have been set before this call.
                countdownButtonListener.onClickedBeforeEnd();
            }
        }
    }

    /**
     * Needs startCountdown to have run first, since the animators are created there. It sets
     * finished before ending the animators, so the progress listener does not report the end.
     */
    public void finishAnimations() {
        if (!finished) {
            finished = true;
            progressAnimator.end();
            shrinkAnimator.end();
            scaleAnimator.end();
        }
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        // Throws so that click handling can only be installed through setCountdownButtonListener.
        throw new RuntimeException("Dont set listener this way. Use setOnActionListener(OnActionListener l) method instead.");
    }

    public void setCountdownButtonListener(CountdownButtonListener l) {
        this.countdownButtonListener = l;
        if (this.countdownButtonListener != null) {
            // Wraps this view in a ClickListener with code 7; a null listener removes click
            // handling.
            super.setOnClickListener(new ClickListener(this, 7));
        } else {
            super.setOnClickListener(null);
        }
    }

    public interface CountdownButtonListener {
        void onClickedAfterEnd();

        void onClickedBeforeEnd();

        void onCountdownEnd();
    }
}
