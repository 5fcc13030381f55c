/*
 * Numeric transformer for a seek bar that ignores the value passed in and takes the number to show
 * from the bar's current progress. Both kind branches are identical: negative progress gives 0,
 * zero gives 1 and positive progress gives ten times the progress, e.g. 7 becomes 70.
 * transformToString and useStringTransform defer to the base class for every kind.
 */
package unnamed;

import pl.welrira.roger.ui.views.DiscreteSeekBar;

public final class SeekBarValueTransformer extends DiscreteSeekBar.NumericTransformer
{
    
    public final int kind;
    /**
     * The bar whose getProgress is read on every transform call, instead of the argument n.
     */
    public final DiscreteSeekBar seekBar;
    
    public SeekBarValueTransformer(final DiscreteSeekBar seekBar, final int kind) {
        this.kind = kind;
        this.seekBar = seekBar;
    }
    
    @Override
    public final int transform(final int n) {
        // The default of 1 is what progress 0 returns, since neither branch below changes it then.
        int value = 1;
        switch (this.kind) {
            case 0:
                if (this.seekBar.getProgress() < 0) {
                    value = 0;
                }
                else if (this.seekBar.getProgress() != 0) {
                    final int progress = this.seekBar.getProgress();
                    if (progress < 0) {
                        value = progress * -10;
                    }
                    else {
                        // Example: progress 12 gives 120.
                        value = progress * 10;
                    }
                }
                return value;
            default:
                if (this.seekBar.getProgress() < 0) {
                    value = 0;
                }
                else if (this.seekBar.getProgress() != 0) {
                    final int progress = this.seekBar.getProgress();
                    if (progress < 0) {
                        value = progress * -10;
                    }
                    else {
                        value = progress * 10;
                    }
                }
                return value;
        }
    }
    
    @Override
    public final String transformToString(final int n) {
        switch (this.kind) {
            case 0:
                // The kind makes no difference here; both branches call the base method with n.
                return super.transformToString(n);
            default:
                return super.transformToString(n);
        }
    }
    
    @Override
    public final boolean useStringTransform() {
        switch (this.kind) {
            case 0:
                // Both branches return the base class setting, so this transformer does not change
                // whether string output is used.
                return super.useStringTransform();
            default:
                return super.useStringTransform();
        }
    }
}
