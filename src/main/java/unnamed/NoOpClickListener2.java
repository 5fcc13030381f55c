/*
 * Click listener whose onClick does nothing with the click or the view.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Discard.
    }
}
