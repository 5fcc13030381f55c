/*
 * Watches a ChipGroup's children: each Chip added directly to the group gets a generated id if it
 * has none and receives the group's h value, which is set to null again when the chip is removed.
 * Every add and remove event, for any child and any parent, is then passed on to the optional
 * delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public ViewGroup.OnHierarchyChangeListener delegate;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup group = this.chipGroup;
        if (parent == group && (child instanceof Chip)) {
            // -1 is View.NO_ID, so a chip that already has an id keeps it and only an id-less chip
            // gets a fresh one.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            ((Chip) child).h = group.h;
        }
        // Forwarding comes after the chip is set up, so the delegate already sees the chip's new
        // id.
        ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == this.chipGroup && (child instanceof Chip)) {
            ((Chip) child).h = null;
        }
        ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
