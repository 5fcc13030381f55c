/*
 * Single static forwarder that registers a pause listener on an animator. DoNotInline keeps it out
 * of line, and JvmStatic exposes it as a static method.
 */
package unnamed;

import android.animation.Animator;

import androidx.annotation.DoNotInline;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public abstract class AnimatorPauseListenerHelper {
    @DoNotInline
    @JvmStatic
    public static final void addPauseListener(@NotNull Animator animator, @NotNull Animator.AnimatorPauseListener animatorPauseListener) {
        animator.addPauseListener(animatorPauseListener);
    }
}
