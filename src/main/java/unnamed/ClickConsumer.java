/*
 * Setting this as a view's listener makes the view clickable and swallows its taps with an empty
 * handler.
 */
package unnamed;

import android.view.View;

/**
 * Takes taps and does nothing with them, so they don't reach the views underneath.
 */
public final class ClickConsumer implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
