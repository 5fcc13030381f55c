package pl.welrira.roger.ui.views.animation;

import android.graphics.Canvas;

/**
 * One drawing layer of AnimatedView. Its callbacks are made on the animation thread.
 */
public interface AnimationLayer {
    /**
     * Called when the view size changes
     */
	void onViewSizeChanged(int width, int height);

    /**
     * Draws the layer onto the canvas
     */
	void draw(Canvas canvas, long time);

    /**
     * Called when the application is closed
     */
	void onApplicationClosed();
}
