/*
 * An EditText that reads fontName from the CustomizableTextView styleable. Unless the name is
 * empty or the view is shown in the layout editor, it applies that typeface from TypefaceFactory.
 * The shorter constructors chain to the three-argument one, so the lookup runs for every instance.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.rysiek.R;

public class CustomizableEditText
  extends EditText
{
  public CustomizableEditText(Context context)
  {
    this(context, null);
  }

  public CustomizableEditText(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public CustomizableEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomizableTextView);
    if (array != null)
    {
      String fontName = array.getString(R.styleable.CustomizableTextView_fontName);
      // Skipped in the layout editor so previews do not load custom fonts.
      if ((!(TextUtils.isEmpty(fontName))) && (!(isInEditMode()))) {
        setTypeface(TypefaceFactory.get(context, fontName));
      }

      // The TypedArray is recycled once the font name has been read.
      array.recycle();
    }
  }
}
