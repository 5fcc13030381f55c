/*
 * Shows an owner's animated view when its fade starts; when the fade ends, it restores full
 * opacity and detaches and drops the animator.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ViewAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
   public final AnimatedViewHolder2 holder;

   public ViewAnimatorListener(AnimatedViewHolder2 holder) {
      this.holder = holder;
   }

   @Override
   public void onAnimationEnd(View view) {
      AnimatedViewHolder2 current = this.holder;
      current.owner.animatedView.setAlpha(1.0F);
      this.holder.owner.fadeAnimator.setListener(null);
      current = this.holder;
      // Clearing the field leaves the owner holding no animator once the fade has ended.
      current.owner.fadeAnimator = null;
   }

   @Override
   public void onAnimationStart(View view) {
      this.holder.owner.animatedView.setVisibility(View.VISIBLE);
   }
}
