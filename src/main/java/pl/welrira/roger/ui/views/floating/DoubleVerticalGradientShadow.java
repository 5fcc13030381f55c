/*
 * Draws a vertical shadow over the whole view: a shaded band at the top and one at the bottom,
 * each fading to transparent toward the middle. The gradient is rebuilt from the view's current
 * height on every draw.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

public class DoubleVerticalGradientShadow extends View {

    public Display display;
    public Paint paint;
    public final Point size = new Point();
    /**
     * Colors pair with gradientPositions index by index. Integer.MIN_VALUE read as ARGB is
     * 0x80000000, which is black at half alpha, so both edges are semi-dark and the span between
     * the two transparent stops is clear.
     */
    public final int[] gradientColors = new int[]{Integer.MIN_VALUE, Color.TRANSPARENT, Color.TRANSPARENT, Integer.MIN_VALUE};
    /**
     * Stops are fractions of the height. For a 500 px view, the top shade fades out by 100 px and
     * the bottom shade begins at 400 px.
     */
    public final float[] gradientPositions = new float[]{0f, 0.2f, 0.8f, 1f};

    public DoubleVerticalGradientShadow(Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public DoubleVerticalGradientShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        display.getSize(size);
        // The rotation is queried but its result is not used
        if (display.getRotation() != Surface.ROTATION_90) {
            display.getRotation();
        }
        // Dithering softens colour banding across the long fade zones.
        paint.setDither(true);
        // A new gradient is built on each draw so it always spans the view's current height. Its
        // end point (0, getHeight()) makes it run straight down.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), gradientColors,
                gradientPositions, Shader.TileMode.MIRROR);

        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
