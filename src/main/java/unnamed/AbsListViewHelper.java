/*
 * Static wrappers that read and set whether an AbsListView's selected child view is enabled;
 * DoNotInline keeps each call in its own method.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.DoNotInline;

public abstract class AbsListViewHelper {
    @DoNotInline
    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }

    @DoNotInline
    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean enabled) {
        absListView.setSelectedChildViewEnabled(enabled);
    }
}
