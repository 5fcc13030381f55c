/*
 * A panel of two SeekBarCompound sliders for speed-limit sound triggers, a slow-down slider and a
 * ping slider, inflated from compound_speed_limit_sound_fab. init caps both at 5, keeps the
 * default minimum of -1, gives each its own SpeedLimitSeekBarListener marked 0 or 1, and then
 * calls refreshValues. refreshValues reads the stored trigger values from AppPreferences, turns
 * them into slider steps and labels, and greys out a slider whose step is -1. A TouchFeedback
 * passed to setTouchFeedback is kept in a field.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.SpeedLimitSeekBarListener;

public class SpeedLimitFabDialog extends RelativeLayout {

    /**
     * Saved in init and used by refreshValues to reach the theme and resources.
     */
    public Context context;

    public SeekBarCompound slowDownSeekBar;
    public SeekBarCompound pingSeekBar;

    public SpeedLimitFabDialog.TouchFeedback touchFeedback;

    public SpeedLimitFabDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedLimitFabDialog(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.compound_speed_limit_sound_fab, this, true);

        slowDownSeekBar = findViewById(R.id.fab_dialog_speedlimit_sound_slowdown_seekbar);
        slowDownSeekBar.setSeekBarValueTextSize(16f);
        // With SeekBarCompound's default minimum of -1, each slider runs from -1, meaning off, up
        // to 5.
        slowDownSeekBar.setMax(5);
        // The second argument tells the shared listener class which slider it serves: 0 for
        // slow-down and 1 for ping.
        slowDownSeekBar.setSeekBarListener(new SpeedLimitSeekBarListener(this, 0));
        pingSeekBar = findViewById(R.id.fab_dialog_speedlimit_sound_ping_seekbar);
        pingSeekBar.setSeekBarValueTextSize(16f);
        pingSeekBar.setMax(5);
        pingSeekBar.setSeekBarListener(new SpeedLimitSeekBarListener(this, 1));
        // Runs only after both sliders exist, because it writes to each of them.
        refreshValues();
    }


    /**
     * Can be called again at any time to bring both sliders back in line with the stored
     * preferences.
     */
    public void refreshValues() {
        // A stored value above 1 is divided by 10 to give the step, so 30 becomes step 3, whose
        // label is "30" with the km/h suffix. The values -1, 0 and 1 pass through unchanged.
        slowDownSeekBar.getSeekBar().setProgress(AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue());
        slowDownSeekBar.setLabel(SeekBarCompound.convertValueToProgressString(AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue()));
        // Step -1 means off, so the thumb and scrubber take the theme's disabled colour; any other
        // step uses the normal progress colour.
        if (slowDownSeekBar.getSeekBar().getProgress() == -1) {
            slowDownSeekBar.getSeekBar().setThumbColor(context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)), context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
            slowDownSeekBar.getSeekBar().setScrubberColor(context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
        } else {
            slowDownSeekBar.getSeekBar().setThumbColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)), getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)));
            slowDownSeekBar.getSeekBar().setScrubberColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)));
        }
        // The ping slider gets the same conversion and colouring, read from its own preference.
        pingSeekBar.getSeekBar().setProgress(AppPreferences.getInstance().getSpeedLimitPingTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitPingTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitPingTriggerValue());
        pingSeekBar.setLabel(SeekBarCompound.convertValueToProgressString(AppPreferences.getInstance().getSpeedLimitPingTriggerValue() > 1 ? AppPreferences.getInstance().getSpeedLimitPingTriggerValue() / 10 : AppPreferences.getInstance().getSpeedLimitPingTriggerValue()));
        if (pingSeekBar.getSeekBar().getProgress() == -1) {
            pingSeekBar.getSeekBar().setThumbColor(context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)), context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
            pingSeekBar.getSeekBar().setScrubberColor(context.getResources().getColor(ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
        } else {
            pingSeekBar.getSeekBar().setThumbColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)), getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)));
            pingSeekBar.getSeekBar().setScrubberColor(getResources().getColor(ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.seekbar_progress_color)));
        }
    }

    public void setTouchFeedback(SpeedLimitFabDialog.TouchFeedback touchFeedback) {
        this.touchFeedback = touchFeedback;
    }

    public interface TouchFeedback {

        void onTouch();
    }
}
