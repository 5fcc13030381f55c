/*
 * Implements every AnimatorListener callback as a no-op, so subclasses override only the events
 * they need.
 */
package pl.welrira.roger.ui.views.animation

import android.animation.Animator

abstract class AnimationListener : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
