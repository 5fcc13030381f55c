/*
 * Shows a long snackbar anchored to the rootLayout found under the view given at construction, not
 * under the clicked view, and raises its text line limit before showing it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import pl.welrira.rysiek.R;

public final class RealtimeReportingClickListener2 implements View.OnClickListener {
    public final View view;

    public RealtimeReportingClickListener2(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Message text, in Polish, says realtime error reporting is on; repeated three times, so
        // the text view allows up to 5 lines.
        Snackbar snack = Snackbar.make(view.findViewById(R.id.rootLayout), "Raportowanie błędów realtime jest włączone! Raportowanie błędów realtime jest włączone! Raportowanie błędów realtime jest włączone!", Snackbar.LENGTH_LONG);

        // The text view is fetched by the Material library's snackbar_text id from inside the view
        // the Snackbar built.
        TextView text = snack.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        text.setMaxLines(5);
        snack.show();
    }
}
