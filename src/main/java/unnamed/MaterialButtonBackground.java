/*
 * Builds the ripple background for a MaterialButton from its public style fields: insets, corner
 * radius, stroke width and color, tint and ripple color. createRippleBackground reads these fields
 * once, so they must be set before it runs. It layers an opaque fill under a transparent stroked
 * shape, insets both, and wraps them in a RippleDrawable clipped by a rounded mask. applyTint
 * recolors that fill and does nothing until createRippleBackground has created it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleUtils;

public final class MaterialButtonBackground {
    /**
     * Paint flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint fillPaint = new Paint(1);
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public GradientDrawable backgroundDrawable;
    public GradientDrawable maskDrawable;
    public GradientDrawable strokeDrawable;
    public boolean toggled = false;
    public final MaterialButton materialButton;

    public MaterialButtonBackground(MaterialButton button) {
        new Rect();
        new RectF();
        this.materialButton = button;
    }

    public final RippleDrawable createRippleBackground() {
        this.backgroundDrawable = new GradientDrawable();
        // All three shapes use the same radius plus 1.0E-5, so a change here has to be made in all
        // three to keep the fill, stroke and mask outlines aligned.
        this.backgroundDrawable.setCornerRadius((float)this.cornerRadius + 1.0E-5F);
        // -1 is opaque white (0xFFFFFFFF), a neutral base that the tint list then recolors.
        this.backgroundDrawable.setColor(-1);
        // Called only after backgroundDrawable is assigned, because applyTint skips a null
        // drawable and the tint would otherwise be lost.
        this.applyTint();
        this.strokeDrawable = new GradientDrawable();
        this.strokeDrawable.setCornerRadius((float)this.cornerRadius + 1.0E-5F);
        // Color 0 leaves the shape transparent, so this layer draws only its stroke.
        this.strokeDrawable.setColor(0);
        this.strokeDrawable.setStroke(this.strokeWidth, this.strokeColor);
        // The fill is listed first, so the stroke draws on top of it; the inset shrinks both
        // layers by the same margins.
        InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[]{this.backgroundDrawable, this.strokeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.maskDrawable = new GradientDrawable();
        this.maskDrawable.setCornerRadius((float)this.cornerRadius + 1.0E-5F);
        // The mask's opaque pixels limit where the ripple draws, confining it to the rounded
        // shape; unlike the content, the mask is not inset.
        this.maskDrawable.setColor(-1);
        return new RippleDrawable(RippleUtils.convertToRippleDrawableColor(this.rippleColor), insetDrawable, this.maskDrawable);
    }

    public final void applyTint() {
        if (this.backgroundDrawable != null) {
            DrawableCompat.setTintList(this.backgroundDrawable, this.tintList);
            // A null tintMode leaves the drawable's current blending mode in place.
            if (this.tintMode != null) {
                DrawableCompat.setTintMode(this.backgroundDrawable, this.tintMode);
            }
        }

    }
}
