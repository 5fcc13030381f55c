/*
 * Debug playground. Three buttons each get a listener built with the fragment's root view. A
 * spinner is filled through CustomSpinnerAdapter with the same logcat_filters array that
 * LogcatFragment uses. The fragment also acts as a CompoundButton checked-change listener.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.compounds.CustomSpinnerAdapter;
import pl.welrira.rysiek.R;

import unnamed.DebugButton1Listener;
import unnamed.RealtimeReportingClickListener;
import unnamed.RealtimeReportingClickListener2;

public class NewUITestGroundFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ui, container, false);

        // Each listener receives the whole root view rather than only its button, so it can reach
        // any view in this layout.
        view.findViewById(R.id.activity_debug_btn_1).setOnClickListener(new DebugButton1Listener(view));
        view.findViewById(R.id.activity_debug_btn_2).setOnClickListener(new RealtimeReportingClickListener(view));
        view.findViewById(R.id.activity_debug_btn_3).setOnClickListener(new RealtimeReportingClickListener2(view));

        Spinner spinner = view.findViewById(R.id.activity_registration_email_spinner);
        CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(getActivity());
        // Reads the string array from the activity's resources, so the fragment must be attached
        // when this runs.
        spinnerAdapter.addItems(Arrays.asList(getActivity().getResources().getStringArray(R.array.logcat_filters)));
        spinner.setAdapter(spinnerAdapter);

        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes a fixed info entry through L on every checked change, whatever the value of
        // isChecked.
        L.i("asd", "asdasdasd");
    }
}
