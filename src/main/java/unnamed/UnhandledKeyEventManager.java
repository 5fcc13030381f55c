/*
 * Finds the view that handles an unhandled key event. The search starts from a given view and
 * enters only views listed in trackedViews, going depth first from the last child to the first.
 * The first view whose tag-stored listeners report the event handled is returned. A parent is
 * offered the event only after none of its children took it.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.R;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
    public static final ArrayList listeners = new ArrayList();
    public WeakHashMap trackedViews = null;
    public SparseArray tagListeners = null;
    public WeakReference lastView = null;

    public static boolean notifyUnhandledKeyListeners(View view, KeyEvent keyEvent) {
        // Listeners are stored in the view's tag under tag_unhandled_key_listeners; a view with no
        // such tag counts as not handled.
        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            // Walks the list from its end and stops at the first listener that returns true, so
            // later entries get the event first.
            for (int i = arrayList.size() - 1; i >= 0; --i) {
                if (!((ViewCompat.OnUnhandledKeyEventListenerCompat) arrayList.get(i)).onUnhandledKeyEvent(view, keyEvent))
                    continue;
                return true;
            }
        }
        return false;
    }

    public final View dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap weakHashMap = this.trackedViews;
        // A null map or an untracked view ends the search for that whole subtree with null.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    View dispatchUnhandledKeyEvent = this.dispatchUnhandledKeyEvent(viewGroup.getChildAt(i), keyEvent);
                    if (dispatchUnhandledKeyEvent == null)
                        continue;
                    return dispatchUnhandledKeyEvent;
                }
            }
            if (UnhandledKeyEventManager.notifyUnhandledKeyListeners(view, keyEvent)) {
                return view;
            }
        }
        return null;
    }
}
