/*
 * Draws evenly spaced tick-mark drawables across a SeekBar and tints them. loadFromAttributes
 * reads the thumb, the tick drawable and the tick tint from the AppCompatSeekBar styleable,
 * attaches the drawable to the seek bar, then calls applyTint. drawTickMarks places one tick per
 * step from 0 to max and is called with the seek bar's canvas. The tint flags and tickMark are
 * public shared state, so applyTint must run again after either changes before the new tint shows.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public final class SeekBarTickHelper
extends AppCompatProgressBarHelper {
    /**
     * hasTint and hasTintMode record whether a tint list or a tint mode was ever set, so applyTint
     * leaves the drawable's own tint alone until one of them is.
     */
    public boolean hasTint = false;
    public boolean hasTintMode = false;
    public final SeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;

    public SeekBarTickHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    /**
     * Wraps a mutated copy of the tick drawable so the tint does not spread to other users of the
     * same drawable state. It then applies whichever of tint list and tint mode is flagged and
     * resyncs the drawable state with the seek bar. It does nothing when there is no tick drawable
     * or neither flag is set.
     */
    public final void applyTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null && (this.hasTint || this.hasTintMode)) {
            this.tickMark = drawable = DrawableCompat.wrap(drawable.mutate());
            if (this.hasTint) {
                DrawableCompat.setTintList(drawable, this.tickTintList);
            }
            if (this.hasTintMode) {
                DrawableCompat.setTintMode(this.tickMark, this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
                return;
            }
            return;
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            int max = this.seekBar.getMax();
            // With max of 0 or 1, no ticks are drawn at all.
            if (max > 1) {
                int width = this.tickMark.getIntrinsicWidth();
                int height = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half size of 1, giving a 2 by 2 tick.
                // An odd width such as 7 gives a half of 3 and bounds from -3 to 3, centred on the
                // origin.
                int halfWidth = width >= 0 ? width / 2 : 1;
                int halfHeight = height >= 0 ? height / 2 : 1;
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Example: width 400, padding 20 on each side and max 4 give spacing 360 / 4 = 90,
                // so the loop below draws 5 ticks at x = 20, 110, 200, 290 and 380 on the vertical
                // centre line.
                float spacing = (float)(this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float)max;
                // The save and restore keep the translations below from carrying into the rest of
                // the seek bar's drawing.
                int saveCount = canvas.save();
                canvas.translate((float)this.seekBar.getPaddingLeft(), (float)(this.seekBar.getHeight() / 2));
                for (int i = 0; i <= max; i++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                canvas.restoreToCount(saveCount);
            }
            return;
        }
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadFromAttributes(attributeSet, defStyleAttr);
        Context context = this.seekBar.getContext();
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, attributeSet, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        View view = this.seekBar;
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.AppCompatSeekBar, attributeSet, tintTypedArray.getWrappedTypeArray(), defStyleAttr, 0);
        Drawable thumb = tintTypedArray.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            this.seekBar.setThumb(thumb);
        }
        Drawable drawable = tintTypedArray.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        // Detaches the previous drawable's callback so it can no longer invalidate this seek bar.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = drawable;
        if (drawable != null) {
            drawable.setCallback(this.seekBar);
            DrawableCompat.setLayoutDirection(drawable, ViewCompat.getLayoutDirection(this.seekBar));
            if (drawable.isStateful()) {
                drawable.setState(this.seekBar.getDrawableState());
            }
            // This call only takes effect if tint flags were already set earlier. The call at the
            // end applies the tint read below.
            this.applyTint();
        }
        this.seekBar.invalidate();
        if (tintTypedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            int tintMode = tintTypedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1);
            // The current tickTintMode is passed as the fallback for the raw value, and -1 is read
            // when the attribute holds no int.
            this.tickTintMode = DrawableUtils.parseTintMode(tintMode, this.tickTintMode);
            this.hasTintMode = true;
        }
        if (tintTypedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickTintList = tintTypedArray.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTint = true;
        }
        tintTypedArray.recycle();
        this.applyTint();
    }
}
