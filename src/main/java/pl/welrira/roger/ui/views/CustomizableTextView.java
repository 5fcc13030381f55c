/*
 * Text view that sets its typeface from TypefaceFactory when its XML attributes give a non-empty
 * fontName; each constructor that takes attributes runs applyFontFromAttributes after the
 * superclass setup.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.rysiek.R;

public class CustomizableTextView extends TextView {
    public CustomizableTextView(Context context) {
        this(context, null);
    }

    public CustomizableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        applyFontFromAttributes(context, attrs);
    }

    public CustomizableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontFromAttributes(context, attrs);
    }

    /**
     * Final, so a subclass cannot override this method while it runs inside the constructor.
     */
    public final void applyFontFromAttributes(Context context, AttributeSet attrs) {
        // A null AttributeSet, as from the one-argument constructor, leaves the default typeface
        // in place.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableTextView);
            if (typedArray == null) {
                return;
            }

            final String fontName = typedArray.getString(R.styleable.CustomizableTextView_fontName);
            // Skipped in edit mode, so layout previews do not load custom fonts.
            if (!TextUtils.isEmpty(fontName) && !isInEditMode()) {
                setTypeface(TypefaceFactory.get(context, fontName));
            }

            // Recycled only on the non-null path, after the font name is read.
            typedArray.recycle();
        }
    }
}
