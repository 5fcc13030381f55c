/*
 * Any click on the view this listener is set on ends the app with an uncaught RuntimeException.
 */
package unnamed;

import android.view.View;

/**
 * Throws a test crash on the main thread, so the crash reporting can be tried out.
 */
public final class CrashButtonListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        throw new RuntimeException("Test crash");
    }
}
