package unnamed;

import android.view.View;

/**
 * Notified when a view enters or leaves the hidden state.
 */
public interface HiddenStateListener {

    /**
     * Each callback receives the view whose hidden state changed.
     */
    void onEnteredHiddenState(View view);

    void onLeftHiddenState(View view);
}
