/*
 * Runs on whatever thread executes it, working on the view's layer list. Kind 14 is the only kind
 * with an effect; any other kind does nothing.
 */
package unnamed;

import pl.welrira.roger.ui.views.animation.AnimatedView;
import pl.welrira.roger.ui.views.animation.AnimationLayer;

/**
 * A task that AnimatedView queues on its animation thread; kind 14 tells every layer that the
 * application closed.
 */
public final class KindRunnable implements Runnable
{
    public final AnimatedView view;
    public final int kind;

    public KindRunnable(AnimatedView view, int kind)
    {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        if (kind == 14)
        {
            // Iterating over an array copy means a layer that changes the list from its callback
            // does not disturb the loop.
            for (AnimationLayer layer : view.layers.toArray(new AnimationLayer[0]))
            {
                layer.onApplicationClosed();
            }
        }
    }
}
