/*
 * Round microphone-style button that animates while speech is being listened to. start runs an
 * opening animation and an endless pulse. onRMS replaces the pulse with short animations from the
 * current level to each new sound level, and stop cancels the pulse and reverses the opening. The
 * animators report to AnimationUpdateListener instances. onDraw layers a shadow, the active
 * circle, a translucent level disc, the inactive circle at iconAlpha and the icon. onSizeChanged
 * computes size and radius and renders the icon, so both stay zero and the icon stays null until
 * the first layout.
 */
package pl.welrira.roger.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.rysiek.R;

import unnamed.AnimationStateListener;
import unnamed.AnimationUpdateListener;

public class VoiceRecognitionButton extends View {

    public enum AnimationState {
        OPENED,
        CLOSED,
        ANIMATING,
    }

    /**
     * Starts as CLOSED; stop reads this state to decide whether to reverse openAnimator.
     */
    public AnimationState animationState = AnimationState.CLOSED;
    public ValueAnimator openAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator rmsAnimator;

    public Bitmap icon;
    public float iconAlpha = 1.f;
    public Paint activePaint;
    public Paint inactivePaint;
    public Paint backgroundPaint;
    public Paint glowPaint;
    public Paint iconPaint;

    /**
     * size and radius are pixel values for the padded content area, set in onSizeChanged.
     */
    public int size;

    public int radius;

    /**
     * The level disc's radius as a fraction of radius; 0 hides the disc.
     */
    public float level;


    public boolean enabled = true;
    public boolean listening = false;

    public final int[] gradientColors =
            new int[]{
                    0xff000000,
                    0xff000000,
                    0x00000000
            };

    public final float[] gradientPositions =
            new float[]{
                    0.0f,
                    0.8f,
                    1.0f
            };

    public final AnimationUpdateListener updateListener =
            new AnimationUpdateListener(this, 0);

    public VoiceRecognitionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VoiceRecognitionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceRecognitionButton(Context context) {
        super(context);
        init();
    }

    /**
     * Guards stop so that only the first call after start has any effect.
     */
    public boolean isStopped = false;

    public final void init() {


        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setAlpha(255);
        activePaint.setColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.fab_speed_limit_sound_icon_active)));

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.fab_speed_limit_sound_icon_inactive)));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0x66ffffff);

        iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // The opening animation runs from 1 to 0 over 400 ms. The pulse rises to 0.77, 0.48 and
        // 0.54, returning to 0 after each peak, over 1.6 s and repeats indefinitely.
        openAnimator = ValueAnimator.ofFloat(1.f, 0.f);
        openAnimator.setDuration(400);
        openAnimator.addUpdateListener(updateListener);
        openAnimator.addListener(new AnimationStateListener(3, this));

        pulseAnimator = ValueAnimator.ofFloat(0.f, 0.77f, 0.f, 0.48f, 0.f, 0.54f, 0.f);
        pulseAnimator.setDuration(1600);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(updateListener);
    }

    @Override
    public boolean isEnabled() {
        // Enabled state is kept in its own field. setEnabled does not call View.setEnabled, so the
        // framework's enabled state is unchanged.
        return enabled;
    }

    @Override
    public void setEnabled(boolean active) {
        enabled = active;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // After this translation, circles centered at (radius, radius) sit in the top-left of the
        // padded content area.
        canvas.translate(getPaddingLeft(), getPaddingTop());


        float glowRadius = UnitsUtils.convertDpToPixel(2.0f);


        if (glowPaint != null) {
            // The shadow disc is drawn 2 dp wider than the button.
            RadialGradient gradient = new RadialGradient(this.radius, this.radius, this.radius, gradientColors,
                    gradientPositions, Shader.TileMode.MIRROR);
            glowPaint.setShader(gradient);
            canvas.drawCircle(this.radius, this.radius, radius + glowRadius, glowPaint);
        }


        canvas.drawCircle(this.radius, this.radius, this.radius, activePaint);
        // Example: radius 40 with level 0.5 draws a 20 px translucent white disc.
        canvas.drawCircle(this.radius, this.radius, this.radius * level, backgroundPaint);

        // The inactive circle is drawn on top. At iconAlpha 1 it fully covers the active circle
        // and level disc, and lower values let them show through.
        inactivePaint.setAlpha(Math.round(iconAlpha * 255));
        canvas.drawCircle(radius, radius, radius, inactivePaint);
        // icon is only set in onSizeChanged and stays null if the SVG failed to load, in which
        // case it is not drawn.
        if (icon != null) {
            canvas.drawBitmap(icon, radius - icon.getWidth() / 2, radius - icon.getHeight() / 2, iconPaint);
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    public void start() {
        listening = true;
        isStopped = false;

        L.i("lynxdebug", "VRB started");

        // Both animations start together; the pulse keeps going until stop or the first onRMS
        // call.
        openAnimator.start();
        pulseAnimator.start();
    }


    public void stop() {

        if (!isStopped) {
            isStopped = true;
            pulseAnimator.cancel();
            // Reverses the opening only when it is open or still animating; a CLOSED button is
            // left as it is.
            if (
                    animationState == AnimationState.OPENED ||
                            animationState == AnimationState.ANIMATING)
                openAnimator.reverse();

            L.i("lynxdebug", "VRB stopped");
            listening = false;
            // Setting level to 0 removes the level disc on the next draw.
            level = 0.f;
        }

    }

    public void onRMS(float rms) {

        // While not listening, any sound level is ignored and the disc is reset.
        if (!listening) {
            level = 0;
            return;
        }

        // The pulse is cancelled so that real sound levels drive level from now on.
        pulseAnimator.cancel();

        // Each call creates a new 60 ms animator that starts from the current level, so successive
        // values blend smoothly.
        rmsAnimator = ValueAnimator.ofFloat(level, rms);
        rmsAnimator.setDuration(60);
        rmsAnimator.addUpdateListener(new AnimationUpdateListener(this, 1));
        rmsAnimator.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        int sw = w - getPaddingLeft() - getPaddingRight();
        int sh = h - getPaddingTop() - getPaddingBottom();

        // The smaller padded side defines the button, which onMeasure keeps square.
        size = Math.min(sw, sh);

        radius = size / 2;


        try {
            String res = SVGUtils.getSVGResourcePath(getContext(), R.string.fab_speed_limit_sound_icon, NightModeController.getInstance().isNightMode());
            // The icon is rendered at half the button size from the day or night SVG. If loading
            // or parsing fails, icon keeps its previous value.
            icon = SVGUtils.getBitmap(res, size / 2);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SVGParseException e) {
            e.printStackTrace();
        }

    }
}
