/*
 * A static DoNotInline wrapper that posts a runnable to run on the view's next animation frame
 * after the given delay in milliseconds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.DoNotInline;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public abstract class ViewAnimationHelper {
    @JvmStatic
    @DoNotInline
    public static final void postOnAnimationDelayed(@NotNull View aView, @NotNull Runnable runnable, long l) {
        aView.postOnAnimationDelayed(runnable, l);
    }
}
