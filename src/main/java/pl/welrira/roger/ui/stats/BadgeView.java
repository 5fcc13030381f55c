/*
 * Draws a circular badge: a filled disc, a full ring, a progress arc starting at the top, and an
 * optional bitmap shrunk to fit inside the circle. init builds the three paints from colours that
 * depend on night mode, with a ring thickness taken from the bv_thickness attribute or a dimension
 * resource. onMeasure forces a square and onSizeChanged turns size and padding into the drawing
 * bounds. onDraw reads bounds, progress and image on every pass. setProgress and setImageBitmap
 * change that state and call invalidate to trigger a redraw.
 */
package pl.welrira.roger.ui.stats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class BadgeView extends View {
    // Scales the image so that it fits inside the circle
    public static final float SCALE_FACTOR = (float) (1f / Math.sqrt(2));
    public int size = 1;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint ringPaint;
    /**
     * Read as a percentage: onDraw sweeps 3.6 degrees per unit, so 25 draws a quarter arc and 100
     * a full circle; setProgress does not clamp the value.
     */
    public int progress = 0;
    public RectF bounds;
    public int thickness;
    public Bitmap image;
    /**
     * When true, setImageBitmap replaces whatever bitmap it receives with a tinted question-mark
     * drawing.
     */
    public boolean dummy = false;

    public BadgeView(Context context) {
        super(context);
        init(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(final Context context, final AttributeSet attrs) {
        bounds = new RectF();
        // Default ring width, replaced by bv_thickness when the view is inflated from XML and that
        // attribute is present.
        thickness = this.getResources().getDimensionPixelSize(R.dimen.view_vertical_margin);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
            thickness = array.getDimensionPixelSize(R.styleable.BadgeView_bv_thickness, this.getResources().getDimensionPixelSize(R.dimen.view_vertical_margin));
            // recycle returns the TypedArray to the framework's pool; it must not be read after
            // this.
            array.recycle();
        }

        this.progressPaint = new Paint();
        // Colours are chosen here from the night-mode state at construction and are not re-read
        // afterwards.
        this.progressPaint.setColor(this.getResources().getColor(NightModeController.getInstance().isNightMode() ? R.color.c18night : R.color.c2day));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        progressPaint.setStrokeWidth(thickness);
        progressPaint.setAntiAlias(true);

        this.ringPaint = new Paint();
        this.ringPaint.setColor(this.getResources().getColor(NightModeController.getInstance().isNightMode() ? R.color.c15night : R.color.c19day));

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.BUTT);
        ringPaint.setStrokeWidth(thickness);
        ringPaint.setAntiAlias(true);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(this.getResources().getColor(NightModeController.getInstance().isNightMode() ? R.color.c12night : R.color.c7day));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float angle = progress * 3.6f;
        // Order matters: the filled disc first, then the full ring over its edge, then the
        // progress arc on top of the ring, starting at -90 degrees (12 o'clock) and sweeping
        // clockwise.
        canvas.drawArc(bounds, 0f, 360f, true, backgroundPaint);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        canvas.drawArc(bounds, -90f, angle, false, progressPaint);

        if (image != null) {
            int saveCount = canvas.save();
            // Scaling about the view centre shrinks the bounds toward the middle; the save/restore
            // pair keeps this scale from affecting any later drawing.
            canvas.scale(SCALE_FACTOR, SCALE_FACTOR, getWidth()/2F, getHeight()/2F);

            canvas.drawBitmap(image, null, bounds, null);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int expectedWidth = getPaddingLeft() + getPaddingRight();
        int expectedHeight = getPaddingTop() + getPaddingBottom();

        int horizontal = getMeasuredWidth() - expectedWidth;
        int vertical = getMeasuredHeight() - expectedHeight;

        // Takes the smaller inner side. For example, a 200×120 measure with 10 px padding on every
        // side gives 180 and 100, so the view is set to 120×120.
        size = horizontal < vertical ? horizontal : vertical;

        setMeasuredDimension(expectedWidth + size, expectedHeight + size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Here size is overwritten with the full side including padding. Bounds are inset by the
        // padding plus the full thickness; for example size 120, padding 10 and thickness 8 give
        // bounds from 18 to 102 on both axes.
        size = w < h ? w : h;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        bounds.set(paddingLeft + thickness, paddingTop + thickness, size - paddingLeft - thickness, size - paddingTop - thickness);
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (dummy) {
            VectorDrawableCompat drawable = VectorDrawableCompat.create(this.getResources(), R.drawable.ic_questionmark_v, null);
            DrawableCompat.setTint(drawable, ThemeUtils.getThemeColor(getContext().getTheme(), R.attr.badge_questionmark_color));
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);

            // Rasterised at the vector's intrinsic size; onDraw then stretches it to the bounds
            // like any other bitmap.
            Bitmap questionMarkBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(questionMarkBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            bitmap = questionMarkBitmap;
        }

        // In non-dummy mode a null bitmap keeps the previous image rather than clearing it.
        if (bitmap != null) {
            image = bitmap;
        }

        invalidate();
    }

    public void setProgress(int value) {
        this.progress = value;
        invalidate();
    }
}
