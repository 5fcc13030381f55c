package pl.tellezo.android.utils.widget.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Requires {@linkplain DialogBuilder} instance to create dialog windows, adds them to {@linkplain FragmentManager}
 * passed in constructor.
 *
 * @see DialogBuilder
 */
public class DialogController {
    public final DialogBuilder dialogBuilder;
    public final FragmentManager fragmentManager;

    /**
     * Constructor.
     *
     * @param fragmentManager the {@link FragmentManager} that will be used to
     *                        access currently added {@link androidx.fragment.app.DialogFragment}
     * @param dialogBuilder the {@link DialogBuilder} that will be used to
     *                  create {@link androidx.fragment.app.DialogFragment}
     */
    public DialogController(FragmentManager fragmentManager, DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Dismisses any dialog with given {@code tag}.
     *
     * @param tag Tag assigned to the dialog during its creation.
     */
    public void dismissDialog(String tag) {
        dismissDialog(tag, true);
    }

    /**
     * Shows the dialog with the given tag, building it with the {@linkplain DialogBuilder}
     * if no dialog with that tag is added yet.
     *
     * @param tag
     *            the tag of the dialog
     * @param args
     *            arguments to be used while building the dialog
     * @return the existing or new created dialog, or {@code null} if none was built
     */
    public BetterDialogFragment showDialog(String tag, Bundle args) {
        return showDialog(tag, args, true);
    }

    /**
     * With stateLoss true, dismissing after the state has been saved does not throw.
     */
    public void dismissDialog(String tag, boolean stateLoss) {
        // The cast throws ClassCastException if the tag belongs to a fragment that is not a
        // BetterDialogFragment.
        BetterDialogFragment prev = (BetterDialogFragment) fragmentManager.findFragmentByTag(tag);

        if (prev != null) {
            if (stateLoss) {
                prev.dismissAllowingStateLoss();
            } else {
                prev.dismiss();
            }
        }
    }

    public BetterDialogFragment showDialog(String tag, Bundle args, boolean allowStateLoss) {
        return showDialog(tag, args, allowStateLoss, false);
    }

    /**
     * With replacePrevious false, an existing dialog with this tag is returned as it is and args
     * are ignored; with true, it is dismissed and a new one is built.
     */
    public BetterDialogFragment showDialog(String tag, Bundle args, boolean allowStateLoss, boolean replacePrevious) {
        FragmentManager fm = fragmentManager;
        BetterDialogFragment prev = (BetterDialogFragment) fm.findFragmentByTag(tag);

        if (prev != null && replacePrevious) {
            if (allowStateLoss) {
                prev.dismissAllowingStateLoss();
            } else {
                prev.dismiss();
            }

            prev = null;
        }

        if (prev == null) {
            // The builder may return null for an unknown tag; then nothing is shown and null is
            // returned.
            BetterDialogFragment newFragment = dialogBuilder.createDialog(tag, args);

            if (newFragment != null) {
                if (allowStateLoss) {
                    newFragment.showAllowingStateLoss(fm, tag);
                } else {
                    newFragment.show(fm, tag);
                }
            }

            return newFragment;
        }

        return prev;
    }
}
