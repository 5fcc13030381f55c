/*
 * Gives the cpv library's circular progress view a name inside the app's own views package; each
 * constructor passes straight to the library.
 */
package pl.welrira.roger.ui.views.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circular progress view of the splash, profile and ranking screens: the served circularprogressview library's
 * view under the app's name.
 */
public class CircularProgressView extends com.github.rahatarmanahmed.cpv.CircularProgressView {

    /**
     * The one-, two- and three-argument constructors match the standard View ones, so the view can
     * be built in code, inflated from XML, or inflated with a default style attribute.
     */
    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
