/*
 * Each frame only invalidates the held view, so its redraw is requested at the handler's frame
 * rate. With no view set, frames do nothing.
 */
package pl.welrira.roger.ui.views.animation;

import android.view.View;

public class ViewAnimationHandler extends AnimationHandler {

	public View animatedView = null;

	@Override
	public void doAnimation() {
        if (animatedView != null)
            animatedView.invalidate();
	}

	public View getAnimatedView() {
		return animatedView;
	}

	public void setAnimatedView(View animatedView) {
		this.animatedView = animatedView;
	}

}
