/*
 * Shows a pulsing red disc while the current speed is above a positive speed limit and the view is
 * not hidden. setSpeedLimit and show re-check this through updateVisibility. That method either
 * makes the view visible and starts a three-second pulse, or makes it gone and ends a running
 * pulse. setCurrentSpeed only stores the value, so it takes effect at the next check.
 */
package pl.welrira.roger.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import pl.welrira.roger.ui.views.interfaces.AnimatableView;

import unnamed.AnimatorStateListener;
import unnamed.ViewAnimatorUpdateListener;

public class SpeedLimitGradientFloatingIconView extends AnimatableView {

    public static final double SCALE = 1.4;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public float currentSpeed = 0;

    public float speedLimit;

    public Paint paint;

    public int alpha = 0;

    public final int[] gradientColors = {Color.RED, Color.RED, Color.TRANSPARENT};

    public final float[] gradientStops = {0, 0.95f, 1};

    public ValueAnimator pulseAnimator;

    /**
     * Set by hide and cleared by show; while true updateVisibility keeps the view gone whatever
     * the speeds.
     */
    public boolean hidden;

    public boolean layoutAttached;

    /**
     * Set when a pulse starts; a new animator is created only if none exists or this flag is
     * false.
     */
    public boolean animating;

    public SpeedLimitGradientFloatingIconView(final Context context) {
        super(context);
        init();
    }

    public SpeedLimitGradientFloatingIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedLimitGradientFloatingIconView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void updateVisibility() {
        // Limit 50 and speed 55 show the icon; a limit of 0 or below keeps it gone.
        if ((speedLimit < currentSpeed) && (speedLimit > 0) && !hidden) {
            setVisibility(VISIBLE);
            if ((pulseAnimator == null) || !animating) {
                animating = true;
                // Runs 0 to 100 over 3000 ms and passes frames and state changes to listener
                // objects that hold this view.
                pulseAnimator = ValueAnimator.ofInt(0, 100);
                pulseAnimator.addUpdateListener(new ViewAnimatorUpdateListener(4, this));
                pulseAnimator.setDuration(3000);
                pulseAnimator.addListener(new AnimatorStateListener(this, 1));
                pulseAnimator.start();
            }
        } else {
            setVisibility(GONE);
            if ((pulseAnimator != null) && pulseAnimator.isRunning()) {
                pulseAnimator.end();
            }
        }
    }

    public void hide() {
        hidden = true;
        setVisibility(GONE);
        if ((pulseAnimator != null) && pulseAnimator.isRunning()) {
            pulseAnimator.end();
        }
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Starting gone means nothing shows before a positive limit is exceeded.
        setVisibility(GONE);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The disc spans the view width while the gradient radius is twice the disc's. The disc
        // edge therefore sits at stop 0.5, inside the solid red band that ends at 0.95, and only
        // alpha changes its look. Width 100 gives a 50 px disc on a 100 px gradient.
        final float radius = getWidth() / 2;
        final float x = getWidth() / 2;
        final float y = getHeight() / 2;

        final Shader shader = new RadialGradient(x, y, radius * 2, gradientColors, gradientStops, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        paint.setAlpha(alpha);

        canvas.drawCircle(x, y, radius, paint);
    }

    public void setCurrentSpeed(final float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setLayoutAttached(final boolean layoutAttached) {
        this.layoutAttached = layoutAttached;
    }

    public void setSpeedLimit(final float speedLimit) {
        this.speedLimit = speedLimit;
        updateVisibility();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
    }

    public void show() {
        hidden = false;
        updateVisibility();
    }
}
