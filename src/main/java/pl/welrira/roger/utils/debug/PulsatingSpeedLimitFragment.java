/*
 * Only inflates fragment_pulsating_speed_limit; no listeners or state are set up here.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pl.welrira.rysiek.R;

public class PulsatingSpeedLimitFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulsating_speed_limit, container, false);

        return view;
    }
}
