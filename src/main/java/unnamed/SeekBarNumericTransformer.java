/*
 * Supplies the number a DiscreteSeekBar shows. When the compound has a listener, that listener
 * reads the compound's seek bar itself and ignores the value passed in; without a listener the
 * value passes through unchanged.
 */
package unnamed;

import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.ui.views.DiscreteSeekBar;

/**
 * The value a settings seek bar shows: its compound's listener works it out from the bar; without a listener the
 * bar's value is shown as it is.
 */
public final class SeekBarNumericTransformer extends DiscreteSeekBar.NumericTransformer {
    public final SeekBarCompound compound;

    public SeekBarNumericTransformer(SeekBarCompound compound) {
        this.compound = compound;
    }

    @Override
    public final int transform(int value) {
        return compound.seekBarListener != null ? compound.seekBarListener.transform(compound.getSeekBar()) : value;
    }
}
