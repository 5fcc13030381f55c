/*
 * Draws a round button as two stacked circles, a faint white disc at full radius and a coloured
 * disc at 90% of it, with an icon centred on top. The view is measured as a square, and the icon
 * is rasterised whenever the size changes, choosing the night or day vector by
 * NightModeController.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class PressableButton extends View {

    /**
     * Blue until setButtonColors replaces it; init copies it into borderPaint.
     */
    public int buttonColor = Color.BLUE;
    /**
     * Half of the smaller side, set in onSizeChanged; it stays 0 before the first size change.
     */
    public int radius;
    public Paint circleBackgroundPaint;
    public Paint borderPaint;
    public Bitmap icon;
    public Paint bitmapPaint;

    public PressableButton(Context context) {
        super(context);
        init();
    }

    public PressableButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PressableButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        circleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleBackgroundPaint.setColor(Color.WHITE);
        // Alpha is set after setColor because setColor also replaces the alpha, giving white at 50
        // out of 255.
        circleBackgroundPaint.setAlpha(50);

        final Paint mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCircle.setAlpha(255);
        mPaintCircle.setColor(Color.WHITE);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(buttonColor);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Bitmap drawables with a bitmap are returned as they are; any other drawable is drawn into a
     * square 90% of the diameter wide, e.g. radius 50 gives 90x90. A radius of 0 makes
     * createBitmap throw, which onSizeChanged catches.
     */
    public Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Bitmap bitmap = Bitmap.createBitmap(
                (int) ((radius * 2) * 0.9),
                (int) ((radius * 2) * 0.9),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The centre is (radius, radius) because onMeasure makes the view square.
        canvas.drawCircle(radius, radius, radius * 1.00f, circleBackgroundPaint);

        bitmapPaint.setAlpha(255);
        canvas.drawCircle(radius, radius, radius * 0.90f, borderPaint);
        if (icon != null) {
            // Subtracts half the icon size from the centre, e.g. a 90x90 icon with radius 50 is
            // drawn at (5, 5).
            canvas.drawBitmap(icon, radius - icon.getHeight() / 2, radius - icon.getWidth() / 2, bitmapPaint);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the smaller measured side for both, e.g. 200x120 becomes 120x120.
        int minDimension = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(minDimension, minDimension);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so a 121-pixel side gives radius 60.
        radius = Math.min(w, h) / 2;

        // Any failure, such as a null drawable or a zero size, is caught and printed; icon keeps
        // its earlier value, and onDraw skips a null icon.
        try {
            icon = drawableToBitmap(VectorDrawableCompat.create(
                    getResources(),
                    NightModeController.getInstance().isNightMode()
                            ? R.drawable.opposite_line_night
                            : R.drawable.opposite_line,
                    RogerApplication.getInstance().getTheme()).mutate());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void setButtonColors(final int color) {
        buttonColor = color;
        // Only updates the paint; the new colour appears on the next draw.
        borderPaint.setColor(color);
    }
}
