/*
 * Debug screen with two discrete seek bars, slowdown and ping, each ranging from -1 to 5 with a
 * text label beside it. onCreateView first gives each bar a value transformer and a progress
 * listener. It then loads the stored trigger values from AppPreferences into each bar's progress
 * and label. convertValueToProgressString turns a progress step into label text. A progress of -1
 * also paints that bar in the theme's disabled color.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.views.DiscreteSeekBar;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.SeekBarProgressListener;
import unnamed.SeekBarValueTransformer;

public class SpeedLimitSoundFragment extends Fragment {
    /**
     * -1 gives a fixed off label and 0 gives "1 kmh"; any other value is multiplied by 10, so 3
     * gives "30 kmh" and 5 gives "50 kmh".
     */
    public String convertValueToProgressString(final int value) {
        if (value == -1) {
            return "Wył";
        } else if (value == 0) {
            return "1 kmh";
        } else {
            return value * 10 + " kmh";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_limit, container, false);

        {
            final TextView seekbarValue = view.findViewById(R.id.seekbarslowdownvalue);
            final DiscreteSeekBar seekbar = view.findViewById(R.id.seekbarslowdown);
            // The range -1 to 5 gives seven steps, matching the cases in
            // convertValueToProgressString.
            seekbar.setMin(-1);
            seekbar.setMax(5);
            // The trailing 0 here, and 1 for the ping bar, is the only argument that differs
            // between the two bars' transformers and listeners.
            seekbar.setNumericTransformer(new SeekBarValueTransformer(seekbar, 0));
            seekbar.setOnProgressChangeListener(new SeekBarProgressListener(this, seekbarValue, seekbar, 0));
        }

        {
            final TextView seekbarValue = view.findViewById(R.id.seekbarpingvalue);
            final DiscreteSeekBar seekbar = view.findViewById(R.id.seekbarping);
            seekbar.setMin(-1);
            seekbar.setMax(5);
            seekbar.setNumericTransformer(new SeekBarValueTransformer(seekbar, 1));
            seekbar.setOnProgressChangeListener(new SeekBarProgressListener(this, seekbarValue, seekbar, 1));
        }

        {
            // Looks up the same views by id again as the first block.
            DiscreteSeekBar seekbarSlowdown = view.findViewById(R.id.seekbarslowdown);
            seekbarSlowdown.setProgress(AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue());
            TextView soundFilesSlowDownValue = view.findViewById(R.id.seekbarslowdownvalue);
            soundFilesSlowDownValue.setText(convertValueToProgressString(AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue()));
            // Checks the progress the bar now holds; at -1 the thumb (both colour arguments) and
            // the scrubber get the theme's disabled colour.
            if (seekbarSlowdown.getProgress() == -1) {
                seekbarSlowdown.setThumbColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)), getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)));
                seekbarSlowdown.setScrubberColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)));
            }
        }


        {
            DiscreteSeekBar seekbarPing = view.findViewById(R.id.seekbarping);
            // Same mapping as the slowdown bar, applied to the ping preference.
            seekbarPing.setProgress(AppPreferences.getInstance().getSpeedLimitPingTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitPingTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitPingTriggerValue());
            TextView soundFilesPingValue = view.findViewById(R.id.seekbarpingvalue);
            soundFilesPingValue.setText(convertValueToProgressString(AppPreferences.getInstance().getSpeedLimitPingTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitPingTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitPingTriggerValue()));
            if (seekbarPing.getProgress() == -1) {
                seekbarPing.setThumbColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)), getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)));
                seekbarPing.setScrubberColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_disabled_color)));
            }
        }


        return view;
    }
}
