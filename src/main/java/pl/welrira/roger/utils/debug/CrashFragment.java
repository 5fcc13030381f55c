/*
 * Debug screen with a single button: it inflates fragment_throw_test_crash and attaches a new
 * CrashButtonListener to the throw_crash_button view.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import pl.welrira.rysiek.R;

import unnamed.CrashButtonListener;

public class CrashFragment extends Fragment {

    public static final int DEFAULT_CRASH_TYPE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_throw_test_crash, container, false);

        // A new listener instance is made each time the view is created, so a recreated view is
        // wired again.
        view.findViewById(R.id.throw_crash_button).setOnClickListener(new CrashButtonListener());

        return view;
    }
}
