/*
 * Exposes a chip's close icon to accessibility services as one virtual child with id 0, placed
 * next to the host chip node. Touch lookup, the visible-children list, the click action and the
 * node contents all test hasCloseIcon first, so the virtual child exists only while the icon is
 * shown. The host node is marked checkable only when a ChipDrawable exists and reports itself
 * checkable. It is also given the Chip class name and the chip text. Bounds for the child come
 * from the chip's close-icon touch bounds, and the chip's own rect is reused to pass them on.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * Chip whose close icon and text are reported. It may differ from the host view passed to the
     * superclass.
     */
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        Rect r = Chip.EMPTY_BOUNDS;
        if (chip.hasCloseIcon()) {
            // A touch point inside the close icon's touch bounds maps to virtual id 0. Any other
            // point returns -1, the helper's host id, so the chip itself receives it.
            if (chip.getCloseIconTouchBounds().contains(x, y)) {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public final void getVisibleVirtualViews(List list) {
        Rect r = Chip.EMPTY_BOUNDS;
        if (chip.hasCloseIcon()) {
            list.add(0);
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle bundle) {
        boolean flag = false;
        // Only a click on virtual id 0 is handled. The result is whether the chip consumed the
        // close-icon click, and any other action or id returns false.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && virtualViewId == 0) {
            flag = chip.performCloseIconClick();
        }
        return flag;
    }

    @Override
    public final void onPopulateNodeForHost(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Chip chip = this.chip;
        ChipDrawable chipDrawable = chip.chipDrawable;
        // A chip with no drawable is reported as not checkable.
        boolean flag = chipDrawable != null && chipDrawable.isCheckable();
        accessibilityNodeInfoCompat.setCheckable(flag);
        accessibilityNodeInfoCompat.setClassName(Chip.class.getName());
        CharSequence charSequence = chip.getText();
        accessibilityNodeInfoCompat.setText(charSequence);
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        Rect r = Chip.EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (chip.hasCloseIcon()) {
            CharSequence charSequence = chip.getCloseIconContentDescription();
            // An explicit close-icon description is used as is. Otherwise the chip text is
            // formatted into a localized string, and trim removes whitespace left around an empty
            // text.
            if (charSequence != null) {
                accessibilityNodeInfoCompat.setContentDescription(charSequence);
            }
            else {
                charSequence = chip.getText();
                if (TextUtils.isEmpty(charSequence)) {
                    charSequence = "";
                }
                accessibilityNodeInfoCompat.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, charSequence).trim());
            }
            RectF touchBounds = chip.getCloseIconTouchBounds();
            // The casts truncate toward zero, so a bound of 10.7 becomes 10 in the integer rect.
            int left = (int) touchBounds.left;
            int top = (int) touchBounds.top;
            int right = (int) touchBounds.right;
            int bottom = (int) touchBounds.bottom;
            // The chip's shared rect is overwritten here instead of allocating a new Rect on each
            // populate call.
            Rect bounds = chip.rect;
            bounds.set(left, top, right, bottom);
            accessibilityNodeInfoCompat.setBoundsInParent(bounds);
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            accessibilityNodeInfoCompat.setEnabled(chip.isEnabled());
        }
        else {
            // ExploreByTouchHelper requires every populated virtual node to have a description and
            // parent bounds, so empty values are set when no icon exists.
            accessibilityNodeInfoCompat.setContentDescription("");
            accessibilityNodeInfoCompat.setBoundsInParent(Chip.EMPTY_BOUNDS);
        }
    }
}
