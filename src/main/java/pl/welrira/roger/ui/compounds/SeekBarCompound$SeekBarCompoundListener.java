package pl.welrira.roger.ui.compounds;

import pl.welrira.roger.ui.views.DiscreteSeekBar;

/**
 * Callbacks for a SeekBarCompound's touch and progress events.
 */
public interface SeekBarCompound$SeekBarCompoundListener {

    void onStartTrackingTouch(SeekBarCompound compound);
    void onProgressChanged(SeekBarCompound compoud);
    void onStopTrackingTouch(SeekBarCompound compound);

    /**
     * Maps the seek bar's current progress to the value it should display.
     */
    int transform(DiscreteSeekBar seekBar);
}
