/*
 * Pairs a color array with a ValueAnimator, storing the given references without copying them.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ColorAnimatorHolder {
    public final int[] colors;
    public final ValueAnimator animator;

    public ColorAnimatorHolder(int[] colors, ValueAnimator animator) {
        this.colors = colors;
        this.animator = animator;
    }
}
