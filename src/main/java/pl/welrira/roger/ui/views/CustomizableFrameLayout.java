/*
 * A FrameLayout whose width is capped at the layoutMaxWidth attribute. Before normal measuring,
 * the incoming width spec is narrowed to the cap when the cap is smaller; otherwise measuring is
 * unchanged.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pl.welrira.rysiek.R;

public class CustomizableFrameLayout extends FrameLayout {

    /**
     * Integer.MAX_VALUE means no cap; the one-argument constructor keeps it.
     */
    public int maxWidth = Integer.MAX_VALUE;

    public CustomizableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizableFrameLayout);
            // Without the attribute this stays Integer.MAX_VALUE, so no cap applies.
            maxWidth = a.getDimensionPixelSize(R.styleable.CustomizableFrameLayout_layoutMaxWidth, Integer.MAX_VALUE);
            a.recycle();
        }
    }

    public CustomizableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizableFrameLayout);
            maxWidth = a.getDimensionPixelSize(R.styleable.CustomizableFrameLayout_layoutMaxWidth, Integer.MAX_VALUE);
            a.recycle();
        }
    }

    public CustomizableFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int sizeFromSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        int newWidthMeasureSpec = widthMeasureSpec;
        // Only a positive cap below the spec size changes the spec. For example, a spec of 1080
        // with maxWidth 600 becomes 600 in the same mode, while a spec of 500 stays as it is.
        if (maxWidth > 0 && maxWidth < sizeFromSpec) {
            final int modeFromSpec = View.MeasureSpec.getMode(widthMeasureSpec);
            newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, modeFromSpec);
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }
}
