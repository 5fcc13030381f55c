/*
 * Plain holder for one fading text view: the state it ends in, the animator now running on it, and
 * the view.
 */
package unnamed;

import android.animation.Animator;
import android.widget.TextView;

/**
 * Switches the shown text view by fading; TextViewFadeListener sets the state it ends in and
 * forgets the animator.
 */
public class BadgeTextSwitcher {
    public int currentState;
    public Animator currentAnimator;
    public TextView textView;
}
