/*
 * Radio button whose XML attributes may name a font (fontName); the two shorter constructors chain
 * into the three-argument one, which does all the font setup.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.rysiek.R;

public class CustomizableRadioButton extends RadioButton {

    public CustomizableRadioButton(Context context) {
        this(context, null);
    }

    public CustomizableRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the text-view styleable, so both widgets take the same fontName attribute.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableTextView);
        if (typedArray != null) {
            final String fontName = typedArray.getString(R.styleable.CustomizableTextView_fontName);
            // Empty or missing names keep the default typeface; the font is not loaded in
            // layout-editor previews.
            if (!TextUtils.isEmpty(fontName) && !isInEditMode()) {
                setTypeface(TypefaceFactory.get(context, fontName));
            }
            // Recycled once read, so the pooled TypedArray can be reused.
            typedArray.recycle();
        }
    }
}
