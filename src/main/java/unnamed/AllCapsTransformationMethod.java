/*
 * Display-only text transformation that keeps the platform parent's single-line behaviour and then
 * upper-cases the result in the locale read from the context's configuration.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
    public final Locale locale;

    public AllCapsTransformationMethod(Context context) {
        // The locale is read once at construction, so a later configuration change is not
        // reflected by this instance.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence transformation = super.getTransformation(charSequence, view);
        // A null from the parent passes through as null.
        if (transformation != null) {
            return transformation.toString().toUpperCase(this.locale);
        }
        return null;
    }
}
