/*
 * Animator listener shared by two compound views, which it tells apart by the runtime type of
 * target; kind then picks which panel's fields it writes. On a WarningCompound it moves numeric
 * status fields at start and end. On a WarningLayerCompound it records open or closed state and
 * notifies that panel's callback. Direction is read from the final fraction, so one listener
 * serves both a forward run and a reversed one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import pl.welrira.roger.ui.compounds.WarningCompound;
import pl.welrira.roger.ui.views.animation.AnimationListener;
import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * Follows a panel animator of a WarningCompound (kind 0: confirm panel hiding, 1: panel hiding,
 * 2: panel showing) or of a WarningLayerCompound (kind 0: info panel, 1: accept/decline panel).
 * A run that ends at fraction 1 went forward; one that ends at 0 was reversed.
 */
public final class PanelAnimatorListener extends AnimationListener {
    /**
     * Must be a WarningCompound or a WarningLayerCompound, because anything else is cast to the
     * latter in onAnimationEnd.
     */
    public final Object target;
    public final int kind;

    public PanelAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // A WarningLayerCompound needs nothing at start; its state changes only at the end.
        if (target instanceof WarningCompound) {
            WarningCompound compound = (WarningCompound) target;
            if (kind == 0) {
                compound.confirmPanelStatus = 4;
            } else if (kind == 1) {
                compound.panelStatus = 4;
            } else if (compound.panelStatus == 1) {
                compound.panelStatus = 2;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only an exact 1.0 counts as forward. An animator cancelled midway still reaches
        // onAnimationEnd, for example at fraction 0.6, and is handled like a reversed run.
        boolean forward = ((ValueAnimator) animator).getAnimatedFraction() == 1.0f;
        if (target instanceof WarningCompound) {
            WarningCompound compound = (WarningCompound) target;
            if (kind == 0) {
                compound.confirmPanelStatus = 1;
            } else if (kind == 1) {
                // A hidden panel is filled again by the next warning it is given.
                compound.panelStatus = 1;
                compound.resetCurrentWarning();
            } else if (forward) {
                // Status 3 is written before the callback runs, so the callback already sees the
                // panel as shown.
                compound.panelStatus = 3;
                if (compound.warningCallback != null) {
                    compound.warningCallback.onWarningShowed();
                }
                // A different warning came while the panel slid in.
                if (!compound.shouldShowPanel) {
                    compound.hideWarningPanel();
                }
            } else {
                // A show that ran backwards ends like a hide: the status returns to 1 and the
                // current warning is cleared.
                compound.panelStatus = 1;
                compound.resetCurrentWarning();
            }
        } else {
            WarningLayerCompound layer = (WarningLayerCompound) target;
            if (kind == 0) {
                // The flag follows the final fraction, so an info panel that ran in reverse is
                // left marked closed.
                layer.infoOpen = forward;
            } else {
                layer.acceptDeclineOpen = forward;
                // Once an end arrives, in either direction, no reverse is pending for this panel
                // any longer.
                layer.acceptDeclineReversePending = false;
            }
            // The layer's host (the floating icon service) follows its panels opening and closing.
            WarningLayerCompound.WarningCompoundCallback callback = kind == 0 ? layer.infoCallback : layer.acceptDeclineCallback;
            if (callback != null) {
                if (forward) {
                    callback.onOpen();
                } else {
                    callback.onClose();
                }
            }
        }
    }
}
