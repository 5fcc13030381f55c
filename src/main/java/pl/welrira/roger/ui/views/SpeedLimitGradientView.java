/*
 * Draws a red disc in the left part of the view while the current speed exceeds the parsed speed
 * limit, and posts blinkRunnable 100 ms later after each such draw; otherwise alpha is reset to 0.
 * setSpeedLimit and disableDrawing invalidate, while setCurrentSpeed only stores the value.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import pl.welrira.roger.ui.views.interfaces.AnimatableView;

import unnamed.RunnableTask;

public class SpeedLimitGradientView extends AnimatableView {

    public int currentSpeed = 0;

    /**
     * Held as text and parsed with Integer.valueOf in onDraw; null counts as 0, and a non-numeric
     * string throws NumberFormatException while drawing.
     */
    public String speedLimit;

    public Paint paint;

    public boolean drawingDisabled = false;

    public int alpha = 0;

    public final int[] gradientColors = {Color.RED, Color.RED, Color.TRANSPARENT};

    public final float[] gradientStops = {0, 0.95f, 1};

    public final int fadeStep = 50;

    public final int fadeLimit = 100;

    public boolean animationEnabled = true;

    public final RunnableTask blinkRunnable = new RunnableTask(this, 13);

    public SpeedLimitGradientView(final Context context) {
        super(context);
        init(context);
    }

    public SpeedLimitGradientView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void disableDrawing(boolean drawingDisabled) {
        this.drawingDisabled = drawingDisabled;
        invalidate();
    }

    public void init(final Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!drawingDisabled) {
            int value;
            if (speedLimit == null) {
                value = 0;
            } else {
                value = Integer.valueOf(speedLimit);
            }
            // Limits that are not a multiple of ten are raised by one
            if (value % 10 != 0) {
                value++;
            }

            // Every coordinate comes from the width: for width 200 and no padding, the disc is
            // centered at (50, 100) with radius 62.5. That lies inside the 100 px gradient's solid
            // red band.
            final float radius = getWidth() / 4;
            final float x = getWidth() * 0.25f + getPaddingLeft();
            final float y = getWidth() * 0.50f;

            if (value > 0 && value < currentSpeed) {
                final Shader shader = new RadialGradient(x, y, radius * 2, gradientColors, gradientStops, Shader.TileMode.MIRROR);
                paint.setShader(shader);
                paint.setAlpha(alpha);
                canvas.drawCircle(x, y, radius * 1.25f, paint);
                // Each over-limit draw posts the runnable once more.
                postDelayed(blinkRunnable, 100);
            } else {
                alpha = 0;
            }
        }
    }

    public void setCurrentSpeed(final int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setSpeedLimit(final String speedLimit) {
        this.speedLimit = speedLimit;
        invalidate();
    }
}
