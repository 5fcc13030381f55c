/*
 * Every callback is empty, so a subclass overrides only the ones it needs.
 */
package pl.welrira.roger.ui.views.animation;

import android.graphics.Canvas;

public class BasicAnimationLayer implements AnimationLayer {

	@Override
	public void onViewSizeChanged(int width, int height) {
	}

	@Override
	public void draw(Canvas canvas, long time) {
	}

	@Override
	public void onApplicationClosed() {
	}

}
