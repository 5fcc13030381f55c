/*
 * Shows the drawable at its natural size with a matrix, centered horizontally and pinned to the
 * top. Any overflow is cropped equally left and right and only at the bottom. The matrix is
 * recomputed on each size change.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropTopImageView extends ImageView {
    public CropTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public CropTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CropTopImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Drawable drawable = getDrawable();

        if (drawable != null) {
            Matrix matrix = new Matrix();

            // Only the width of this rectangle is used below.
            Rect viewArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
            Rect drawableArea = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // A 400 px view with a 600 px drawable gives dx = -100, so 100 px is cut from each
            // side; a narrower drawable gets a positive dx and is centered.
            float dx = (viewArea.width() - drawableArea.width()) / 2.0F;
            // Zero vertical shift keeps the image's top edge at the view's top.
            float dy = 0;

            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }
    }
}
