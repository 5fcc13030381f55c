/*
 * On each click, looks up the rootLayout view under the stored root and shows a fixed message
 * there for a short time.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import pl.welrira.rysiek.R;

/**
 * Shows a short one-line snackbar under rootLayout; rootView must contain that id.
 */
public final class DebugButton1Listener implements View.OnClickListener {
    public final View rootView;

    public DebugButton1Listener(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        // The lookup runs on every click, not once when the listener is built.
        Snackbar.make(rootView.findViewById(R.id.rootLayout), "Raportowanie błędów realtime jest włączone!", Snackbar.LENGTH_SHORT)
                .show();
    }
}
