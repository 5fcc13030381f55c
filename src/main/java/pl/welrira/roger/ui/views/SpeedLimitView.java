/*
 * Draws a round speed-limit sign: a soft dark shadow shifted downward, a colored border ring, a
 * filled inside and the limit number centered in it. setSpeedLimit stores the text and
 * invalidates. onDraw parses that text on every frame and draws nothing while it is null.
 * changeMode swaps the three paint colors between theme-defined sets. onMeasure keeps the view
 * square, which the circle math in onDraw relies on.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItemMode;
import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.rysiek.R;

public class SpeedLimitView extends AnimatableView {

    public Context context;

    public Bitmap distanceIcon;

    public Paint insidePaint;
    public Paint borderPaint;
    public TextPaint textPaint;
    /**
     * Reused on every frame to hold the glyph bounds of the number, which are used for vertical
     * centering, so no Rect is allocated per draw.
     */
    public final Rect textBounds = new Rect();
    public Paint glowPaint;


    public String speedLimitText;
    /**
     * glowRadius makes the shadow wider than the sign and glowOffset shifts it down; init sets
     * both to 2 dp in pixels.
     */
    public float glowRadius;
    public float glowOffset;

    /**
     * Together with gradientPositions this gives opaque black from the center out to 80% of the
     * gradient radius, fading to fully transparent at the edge, so the shadow has a soft rim.
     */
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

    public SpeedLimitView(Context context) {
        super(context);
        init(context);
    }

    public SpeedLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Every branch sets the border, text and inside colors. SUGESTED uses the same sources as
     * init, so it restores the starting look. invalidate makes the next frame use the new colors.
     */
    public void changeMode(SpeedLimitFabItemMode mode) {
        switch (mode){
            case CURRENT:
                borderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_current_border));
                textPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_current_text));
                insidePaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_current_inside));
                break;
            case SUGESTED:
                borderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c5));
                textPaint.setColor(context.getResources().getColor(R.color.hud_current_speed_text_color));
                insidePaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c7));
                break;
            case REST:
                borderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_rest_border));
                insidePaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_rest_inside));
                textPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.fab_speed_limit_value_rest_text));
                break;
        }
        invalidate();
    }

    public final void init(Context context) {
        this.context = context;
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initial colors match the SUGESTED mode of changeMode.
        insidePaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c7));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c5));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = metrics.density;

        textPaint.setColor(res.getColor(R.color.hud_current_speed_text_color));
        String typefaceName = res.getString(R.string.font_roboto_black);
        Typeface tf = TypefaceFactory.get(context, typefaceName);

        textPaint.setTypeface(tf);

        distanceIcon = BitmapFactory.decodeResource(res, R.drawable.ic_distance_speed_limit);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowRadius = UnitsUtils.convertDpToPixel(2.0f);
        glowOffset = UnitsUtils.convertDpToPixel(2.0f);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (speedLimitText != null) {
            // The text is parsed again on every draw. "0" or a negative value is shown as "?" with
            // the add-button overlay further down.
            int speedLimit = Integer.valueOf(speedLimitText);
            int size = getHeight();
            // The radius comes from the width only. centerY adds it to the top padding, which
            // centers the circle only because onMeasure makes the view square. Example: width 100
            // with padding 5 gives radius 45 and center (50, 50).
            float radius = getWidth()/2 - getPaddingLeft();
            float centerX = getPaddingLeft() + radius;
            float centerY = getPaddingTop() + radius;

            if (glowPaint != null) {
                // The shadow circle sits glowOffset lower and is glowRadius larger than the
                // border, so it shows below and around the sign.
                RadialGradient gradient = new RadialGradient(centerX, centerY + glowOffset, radius + glowRadius, gradientColors,
                        gradientPositions, Shader.TileMode.MIRROR);
                glowPaint.setShader(gradient);
                canvas.drawCircle(centerX, centerY + glowOffset, radius + glowRadius, glowPaint);
            }

            //render border
            canvas.drawCircle(centerX, centerY, radius, borderPaint);
            //render inside
            canvas.drawCircle(centerX, centerY, radius - size * 0.1f, insidePaint);

            // A value that is not a multiple of 10 is raised by one and marked with the distance
            // icon, placed 26% of the height below the center. For example, 49 is shown as 50 with
            // the icon, while 50 is shown as 50 without it.
            if (speedLimit % 10 != 0) {
                speedLimit++;
                canvas.drawBitmap(distanceIcon, centerX - distanceIcon.getWidth() / 2, (size * 0.26f) + centerY, null);
            }

            String speedLimitString = "?";
            if (speedLimit > 0) {
                speedLimitString = String.valueOf(speedLimit);
            }

            // Three or more characters, such as "120", use 38% of the diameter and shorter strings
            // use 49%, so wide numbers still fit inside the ring.
            if (speedLimitString.length() > 2) {
                textPaint.setTextSize(radius * 2 * 0.38f);
            } else {
                textPaint.setTextSize(radius * 2 * 0.49f);
            }

            textPaint.getTextBounds(speedLimitString, 0, speedLimitString.length(), textBounds);

            // measureText centers the string horizontally. Adding half the glyph-bounds height to
            // centerY puts the baseline so the digits sit vertically centered.
            canvas.drawText(speedLimitString, centerX - textPaint.measureText(speedLimitString) / 2, centerY + textBounds.height() / 2, textPaint);

            // With no positive limit, the add-button SVG is rendered at the full diameter over the
            // sign. If loading it throws, the exception is swallowed and only the "?" remains.
            if (speedLimit <= 0) {
                try {
                    Bitmap bitmap = SVGUtils.getBitmap("svg/add_button.svg", (int) radius * 2);
                    canvas.drawBitmap(bitmap, getPaddingLeft(), centerY - radius, null);
                } catch (Exception e) {
                }


            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both sides are set to the smaller measured side.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    public void setSpeedLimit(String speedLimitText) {
        // Passing null hides the sign on the next draw.
        this.speedLimitText = speedLimitText;
        invalidate();
    }

}
