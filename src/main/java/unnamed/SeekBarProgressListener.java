/*
 * Listener for the debug screen's speed-limit threshold bars. On every progress change it updates
 * the label, writes the threshold to AppPreferences and recolours the bar's thumb and scrubber.
 * Kind 0 writes the slow-down trigger and every other kind writes the ping trigger.
 */
package unnamed;

import android.widget.TextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.utils.debug.SpeedLimitSoundFragment;
import pl.welrira.rysiek.R;

/**
 * The speed-limit sound thresholds of the debug screen (kind 0 slow down, 1 ping): each step shows
 * its label, is stored as km/h (-1 off, 0 as is, any other step times 10), and paints the bar
 * disabled while off.
 */
public final class SeekBarProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final SpeedLimitSoundFragment fragment;
    public final TextView valueView;
    public final pl.welrira.roger.ui.views.DiscreteSeekBar seekBar;
    public final int kind;

    public SeekBarProgressListener(SpeedLimitSoundFragment fragment, TextView valueView,
                                   pl.welrira.roger.ui.views.DiscreteSeekBar seekBar, int kind) {
        this.fragment = fragment;
        this.valueView = valueView;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar bar, int value, boolean fromUser) {
        // The label text comes from the fragment, so the bar and its label always show the same
        // step.
        valueView.setText(fragment.convertValueToProgressString(value));
        // fromUser is not checked, so progress set by code, such as an initial value, also
        // rewrites the stored preference.
        int stored = value > 0 ? value * 10 : value;
        if (kind == 0) {
            AppPreferences.getInstance().setSpeedLimitSlowDownTriggerValue(stored);
        } else {
            AppPreferences.getInstance().setSpeedLimitPingTriggerValue(stored);
        }
        // The colour is resolved from a theme attribute of the fragment's current theme. Only step
        // -1 takes the disabled colour; step 0 is coloured as enabled.
        int color = fragment.getResources().getColor(ThemeUtils.getThemeResource(fragment.getContext().getTheme(),
                value == -1 ? R.attr.seekbar_progress_disabled_color : R.attr.seekbar_progress_color));
        // Both thumb colours, normal and pressed, get the same value.
        seekBar.setThumbColor(color, color);
        seekBar.setScrubberColor(color);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar bar) {
    }
}
