/*
 * Debug screen for trying a CountdownButton and a ReportConfirmationView. onCreateView binds the
 * views, gives the countdown button a FragmentListener holding this fragment, and routes the start
 * button's taps to onClick. onBackPressed lets a host close the confirmation window before normal
 * back handling runs. It needs onCreateView to have run first, because the view fields are null
 * until then.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import pl.welrira.roger.ui.views.CountdownButton;
import pl.welrira.roger.ui.views.ReportConfirmationView;
import pl.welrira.rysiek.R;

import unnamed.FragmentListener;
import unnamed.OpenWindowClickListener;

public class FabCountDownFragment extends Fragment implements View.OnClickListener {

    public ReportConfirmationView confirmationWindow;
    public CountdownButton countdownButton;
    public Button startButton;
    public Button openWindowButton;

    /**
     * Returns true when the back press was used up by hiding an open window, and false so the
     * caller can go on with normal handling.
     */
    public boolean onBackPressed() {
        if (confirmationWindow.isOpen()) {
            confirmationWindow.hide(true);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(final View v) {
        if (v == startButton) {
            // Starts a 5000 ms countdown, then removes the listener so further taps on the start
            // button do nothing for this view.
            countdownButton.startCountdown(5000L);
            startButton.setOnClickListener(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fab_countdown, container, false);

        confirmationWindow = view.findViewById(R.id.debug_confirmation_window);
        countdownButton = view.findViewById(R.id.countdown_button);

        startButton = view.findViewById(R.id.start_button);
        openWindowButton = view.findViewById(R.id.open_window_button);
        countdownButton.setCountdownButtonListener(new FragmentListener(this));
        startButton.setOnClickListener(this);
        openWindowButton.setOnClickListener(new OpenWindowClickListener());

        return view;
    }
}
