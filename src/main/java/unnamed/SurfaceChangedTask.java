/*
 * Width and height are captured at construction, so every layer gets the size from the moment the
 * change was made, even if the task runs later.
 */
package unnamed;

import pl.welrira.roger.ui.views.animation.AnimatedView;
import pl.welrira.roger.ui.views.animation.AnimationLayer;

/**
 * Hands AnimatedView's new surface size to its layers, on the animation thread.
 */
public final class SurfaceChangedTask implements Runnable
{
    public final AnimatedView view;
    public final int width;
    public final int height;

    public SurfaceChangedTask(AnimatedView view, int width, int height)
    {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run()
    {
        // Looping over an array copy lets layers be added to or removed from view.layers during
        // the loop without disturbing it.
        for (AnimationLayer layer : view.layers.toArray(new AnimationLayer[0]))
        {
            layer.onViewSizeChanged(width, height);
        }
    }
}
