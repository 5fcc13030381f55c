/*
 * Connects one seek bar to its preference: kind 0 writes the slow-down trigger, and any other kind
 * writes the ping trigger. Starting a touch and each progress change only report a touch, and only
 * when feedback is set. The value is stored only when the touch is released, and refreshValues
 * follows.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.ui.compounds.SpeedLimitFabDialog;
import pl.welrira.roger.ui.views.DiscreteSeekBar;

/**
 * The speed-alert thresholds of the speed limit panel (kind 0 slow down, 1 ping). A released seek
 * bar stores its step as km/h over the limit: -1 off, 0 as is, any other step times 10; the panel
 * then shows the stored values again. Touches tell the panel's touch feedback.
 */
public final class SpeedLimitSeekBarListener implements SeekBarCompound.SeekBarCompoundListener {
    public final SpeedLimitFabDialog dialog;
    public final int kind;

    public SpeedLimitSeekBarListener(SpeedLimitFabDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onStartTrackingTouch(SeekBarCompound compound) {
        if (dialog.touchFeedback != null) {
            dialog.touchFeedback.onTouch();
        }
    }

    @Override
    public void onProgressChanged(SeekBarCompound compound) {
        if (dialog.touchFeedback != null) {
            dialog.touchFeedback.onTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBarCompound compound) {
        int progress = compound.getSeekBar().getProgress();
        // Example: step 3 stores 30, step 0 stores 0, and step -1 stores -1. Zero and negative
        // steps pass through unchanged.
        int value = progress > 0 ? progress * 10 : progress;
        if (kind == 0) {
            AppPreferences.getInstance().setSpeedLimitSlowDownTriggerValue(value);
        } else {
            AppPreferences.getInstance().setSpeedLimitPingTriggerValue(value);
        }
        dialog.refreshValues();
    }

    /**
     * The km/h the bar's bubble shows: 0 when off, 1 at the first step, ten per step after it.
     */
    @Override
    public int transform(DiscreteSeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Example: step -1 shows 0, step 0 shows 1, and step 2 shows 20.
        return progress < 0 ? 0 : progress == 0 ? 1 : progress * 10;
    }
}
