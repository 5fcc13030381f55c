/*
 * Quintic easing: kind 0 returns t to the fifth power (ease-in), and every other kind returns
 * (t-1) to the fifth power plus 1 (ease-out).
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
	public final int easeKind;

	public QuinticInterpolator(int kind) {
		easeKind = kind;
	}

	@Override
	public float getInterpolation(float input) {
		switch (easeKind) {
			case 0: return input * input * input * input * input;
			case 1:
				// Input 0.5 gives (-0.5)^5 + 1 = 0.96875; inputs 0 and 1 map to 0 and 1.
				input -= 1f;
				return input * input * input * input * input + 1;
			default:
				input -= 1f;
				return input * input * input * input * input + 1;
		}
	}
}
