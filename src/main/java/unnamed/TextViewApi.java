/*
 * Static one-call wrappers for TextView, PrecomputedText and ICU DecimalFormatSymbols methods;
 * @DoNotInline keeps each call inside its own small method instead of being inlined into callers.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

import androidx.annotation.DoNotInline;

public abstract class TextViewApi {
    @DoNotInline
    public static CharSequence asCharSequence(PrecomputedText text) {
        return text;
    }

    @DoNotInline
    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    @DoNotInline
    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    @DoNotInline
    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
