/*
 * Gives the adw library's discrete seek bar a name inside the app's own views package, adding no
 * behaviour of its own.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The seek bar that the settings' speed-limit rows and their layouts name: the discrete seek bar of
 * org.adw.library (its nested types are reached through this name).
 */
public class DiscreteSeekBar extends org.adw.library.widgets.discreteseekbar.DiscreteSeekBar {

    /**
     * Only the two-argument constructor is declared, which is the one layout inflation calls, so
     * this view can be built from XML but not with the one-argument constructor.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
