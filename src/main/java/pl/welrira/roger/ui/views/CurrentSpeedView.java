/*
 * Draws a round speed display. refresh stores the SonarState, rebuilds the paints in init and
 * requests a redraw; draw paints nothing until both are set. At most every 500 ms draw re-reads
 * the snapped localization, road and speed limit data from the state. Every draw paints a soft
 * shadow, a border, a lower arc, an inner disc and the integer speed. If the GPS controller's last
 * fix is 5 seconds old or more, it shows 0. getSpeedLimit finds the limit entry whose identifier
 * matches the road's id for the travel direction.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.rysiek.R;

public class CurrentSpeedView extends AnimatableView {
    /**
     * Text size as a fraction of the diameter for speeds of up to two digits; TEXT_SIZE_SMALL is
     * used for three or more.
     */
    private static final float TEXT_SIZE_NORMAL = 0.49f;
    private static final float TEXT_SIZE_SMALL = 0.38f;
    /**
     * Minimum milliseconds between re-reads of the localization and road from the state.
     */
    private static final long REFRESH_INTERVAL = 500L;
    public final Rect textBounds = new Rect();
    public final RectF arcBounds = new RectF();
    /**
     * Opaque black out to 80 percent of the radius, then fading to transparent at the edge, which
     * gives the shadow a soft rim.
     */
    public final int[] gradientColors = new int[]{0xFF000000, 0xFF000000, 0x00000000};
    public final float[] gradientStops = new float[]{0f, .8f, 1f};
    /**
     * Pixels the shadow is moved down from the disc's center.
     */
    public float shadowOffset;
    public float borderWidth;
    public Context context;
    public SonarState sonarState;
    public Paint fillPaint;
    public Paint arcPaint;
    public Paint borderPaint;
    public Paint gradientPaint;
    public TextPaint textPaint;
    public SnappedLocalization snappedLocalization;
    public Road currentRoad;

    /**
     * Starts at 0 so the first draw always reads the state.
     */
    public long lastRefreshTime = 0l;
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);

    /**
     * Set at the end of init; draw skips all painting until then.
     */
    public boolean ready = false;

    public CurrentSpeedView(Context context) {
        super(context);
    }

    public CurrentSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the collection or road is null, and otherwise the first entry whose
     * identifier matches, or null. snappedLocalization must be non-null whenever both are given.
     */
    public static SpeedLimit getSpeedLimit(SnappedLocalization snappedLocalization, SpeedLimitsCollection speedLimitsCollection, Road currentRoad) {
        if (speedLimitsCollection == null || currentRoad == null) {
            return null;
        }

        SpeedLimit found = null;
        int speedLimitsCount = speedLimitsCollection.getCount();
        int currentIdentifer;
        // The direction of travel decides which of the road's two speed-limit ids is searched for.
        if (snappedLocalization.isAlongTraffic()) {
            currentIdentifer = currentRoad.getSpeedLimitAlongTrafficId();
        } else {
            currentIdentifer = currentRoad.getSpeedLimitAgainstTrafficId();
        }

        // A linear scan that stops at the first match, because a non-null found ends the loop.
        for (int i = 0; i < speedLimitsCount && found == null; i++) {
            found = speedLimitsCollection.get(i);
            if (found.getIdentifer() != currentIdentifer) {
                found = null;
            }
        }

        return found;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if ((sonarState != null) && ready) {
            // Refreshes when the last refresh is more than 500 ms old. For example, last 1000 and
            // now 1600 gives 1000 < 1100, so it refreshes.
            if (lastRefreshTime < (System.currentTimeMillis() - REFRESH_INTERVAL)) {

                lastRefreshTime = System.currentTimeMillis();

                snappedLocalization = sonarState.getLocalization();
                currentRoad = snappedLocalization.getRoad();
                AppLocalStore localStore = sonarState.getLocalStore();
                SpeedLimit currentSpeedLimit = getSpeedLimit(snappedLocalization, localStore.getSpeedLimits(), currentRoad);
            }

            // This is the localization from the last refresh, up to about 500 ms old.
            Localization localization = snappedLocalization;

            // Radius is half the width minus the left padding, and the center is offset by the
            // left and top padding. For width 200 and padding 10, radius 90 and center (100, 100).
            float radius = getWidth() / 2 - getPaddingLeft();
            float centerY = radius + getPaddingTop();
            float centerX = radius + getPaddingLeft();

            if (gradientPaint != null) {
                // The gradient is rebuilt on each draw, centered shadowOffset lower and reaching
                // borderWidth past the radius.
                RadialGradient radialGradient = new RadialGradient(centerX, centerY + shadowOffset, radius + borderWidth, gradientColors, gradientStops, Shader.TileMode.MIRROR);
                gradientPaint.setShader(radialGradient);
                canvas.drawCircle(centerX, centerY + shadowOffset, radius + borderWidth, gradientPaint);
            }

            if (borderPaint != null) {
                canvas.drawCircle(centerX, centerY, radius, borderPaint);
            }

            float arcLeft = centerX - radius;
            float arcTop = centerY - radius;
            float arcRight = centerX + radius;
            float arcBottom = centerY + radius;

            arcBounds.set(arcLeft, arcTop, arcRight, arcBottom);
            // Android angles run clockwise from 3 o'clock, so 35° plus a 110° sweep is a wedge
            // over the bottom of the circle.
            canvas.drawArc(arcBounds, 35, 110, true, arcPaint);

            // The inner disc is smaller by 10 percent of the width, for example radius 70 for
            // width 200 and radius 90, so the border and arc show as a rim.
            canvas.drawCircle(centerX, centerY, radius - (getWidth() * .1f), fillPaint);

            String text;
            // no location fix for 5 seconds: show zero speed
            if (System.currentTimeMillis() - gpsController.getTimeOfLastLocalization() >= 5*1000 ) {
                text = "0";
            } else {
                // The cast truncates, so 49.9 shows as "49".
                text = String.valueOf((int) localization.getSpeed());
            }
            // For radius 100 the text is 98 px for up to two digits and 76 px for three or more.
            if (text.length() > 2) {
                textPaint.setTextSize(radius * 2 * TEXT_SIZE_SMALL);
            } else {
                textPaint.setTextSize(radius * 2 * TEXT_SIZE_NORMAL);
            }
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            // measureText centers the text horizontally; half the glyph bounds' height lowers the
            // baseline so the digits sit near the vertical middle.
            canvas.drawText(text, centerX - textPaint.measureText(text) / 2, centerY + textBounds.height() / 2, textPaint);

        }
    }

    public void refresh(SonarState sonarState) {
        this.sonarState = sonarState;
        context = getContext();
        // init is called on every refresh and recreates all paints.
        init();
        postInvalidate();
    }


    public void init() {
        final Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c7));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.current_speed_hud_border));

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both the shadow's extra radius and its downward shift are 2 dp in pixels.
        borderWidth = UnitsUtils.convertDpToPixel(2.0F);

        shadowOffset = UnitsUtils.convertDpToPixel(2.0F);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.c9));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = displayMetrics.density;
        textPaint.setColor(resources.getColor(R.color.hud_current_speed_text_color));
        // Uses the SonarState's context, so sonarState must be set before init; refresh does this
        // first.
        textPaint.setTypeface(TypefaceFactory.get(sonarState.getContext(),
                resources.getString(R.string.font_roboto_black)));

        ready = true;
    }


}
