/*
 * Forwards list scroll checks and scroll-by requests straight to ListView's canScrollList and
 * scrollListBy, passing the int through unchanged.
 */
package unnamed;

import android.widget.ListView;

import androidx.annotation.DoNotInline;

public abstract class ListViewCompatHelper {
    @DoNotInline
    public static boolean canScrollCompat(ListView listView, int i) {
        return listView.canScrollList(i);
    }

    @DoNotInline
    public static void scrollByCompat(ListView listView, int i) {
        listView.scrollListBy(i);
    }
}
