/*
 * On any click, ignores the clicked view and shows a long Snackbar with a fixed Polish message,
 * anchored to the rootLayout view found under the stored root view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import pl.welrira.rysiek.R;

public final class RealtimeReportingClickListener implements View.OnClickListener {
    public final View rootView;

    public RealtimeReportingClickListener(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        Snackbar.make(rootView.findViewById(R.id.rootLayout), "Raportowanie błędów realtime jest włączone! Raportowanie błędów realtime jest włączone!", Snackbar.LENGTH_LONG)
                .show();
    }
}
