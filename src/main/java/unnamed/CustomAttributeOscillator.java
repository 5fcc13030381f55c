/*
 * Oscillator that drives a ConstraintAttribute on a view. setCustom must supply the attribute
 * before setProperty, which evaluates the wave at f and writes the value through CustomSupport.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.motion.utils.ViewOscillator;
import androidx.constraintlayout.widget.ConstraintAttribute;

public final class CustomAttributeOscillator extends ViewOscillator {
    public ConstraintAttribute attribute;
    /**
     * One-element buffer reused by every setProperty call, because CustomSupport takes its values
     * as an array.
     */
    public final float[] values = new float[1];

    @Override
    public final void setCustom(Object object) {
        this.attribute = (ConstraintAttribute) object;
    }

    @Override
    public final void setProperty(View view, float f) {
        float value = get(f);
        float[] values = this.values;
        values[0] = value;
        CustomSupport.setInterpolatedValue(this.attribute, view, values);
    }
}
