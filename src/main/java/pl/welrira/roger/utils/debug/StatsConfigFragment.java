/*
 * Debug screen for stats settings: a badges switch and two pairs of a checkbox and a number field.
 * The layout is inflated in onCreateView, but the views are found and wired in onViewCreated.
 * Listeners are attached before the stored values from AppPreferences are applied, so loading
 * those values can already run them.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import pl.welrira.roger.AppPreferences;
import pl.welrira.rysiek.R;

import unnamed.MockValueWatcher;
import unnamed.SwitchCheckedListener;

public class StatsConfigFragment extends Fragment {

    public SwitchCompat badgesSwitch;
    public CheckBox mockPointsCheckBox;
    public EditText mockPointsEditText;
    public CheckBox levelStatusIntervalCheckBox;
    public EditText levelStatusIntervalEditText;

    /**
     * The framework builds restored fragments through this constructor, so it must stay public and
     * take no arguments.
     */
    public StatsConfigFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_stats_config, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        badgesSwitch = view.findViewById(R.id.enable_badges_switch);
        mockPointsCheckBox = view.findViewById(R.id.mock_points_checkbox);
        mockPointsEditText = view.findViewById(R.id.mock_points_edit_text);
        levelStatusIntervalCheckBox = view.findViewById(R.id.level_status_check_interval_checkbox);
        levelStatusIntervalEditText = view.findViewById(R.id.level_status_check_interval_edit_text);

        // The ints 0, 1 and 2 tell the three SwitchCheckedListener instances apart; 0 and 1 do the
        // same for the two MockValueWatcher instances.
        badgesSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
        mockPointsCheckBox.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
        mockPointsEditText.addTextChangedListener(new MockValueWatcher(0));
        levelStatusIntervalCheckBox.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));
        levelStatusIntervalEditText.addTextChangedListener(new MockValueWatcher(1));

        // The listener is already attached, and setChecked runs it only when the checked state
        // actually changes.
        badgesSwitch.setChecked(AppPreferences.getInstance().getPrefEnableAllBadges());

        mockPointsCheckBox.setChecked(AppPreferences.getInstance().getPrefEnableMockPoints());
        // The field is shown only while its box is checked; INVISIBLE keeps its layout space, so
        // the rows below do not shift.
        mockPointsEditText.setVisibility(mockPointsCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // setText runs the MockValueWatcher added above with the stored number as text, for
        // example 250 becomes "250".
        mockPointsEditText.setText(String.valueOf(AppPreferences.getInstance().getPrefMockPoints()));

        levelStatusIntervalCheckBox.setChecked(AppPreferences.getInstance().getPrefEnableMockLevelStatusInterval());
        // Same rule as the mock points pair: the interval field is visible only when its checkbox
        // is checked.
        levelStatusIntervalEditText.setVisibility(levelStatusIntervalCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        levelStatusIntervalEditText.setText(String.valueOf(AppPreferences.getInstance().getPrefMockLevelStatusInterval()));
    }

}
