/*
 * Static, non-inlined wrapper that removes a global layout listener from a ViewTreeObserver; the
 * listener may be null, but the observer must not be.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewTreeObserverHelper {
    @DoNotInline
    public static void removeGlobalLayoutListener(@NonNull ViewTreeObserver viewTreeObserver,
                                           @Nullable ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
