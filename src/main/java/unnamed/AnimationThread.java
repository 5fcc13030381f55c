/*
 * Runs a render loop on its own thread over a SurfaceHolder. Each pass first drains tasks queued
 * from other threads, so they run on this thread between frames. It then draws all layers in array
 * order onto one locked canvas and sleeps out the rest of frameDelay. The volatile flags let other
 * threads stop or pause the loop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.concurrent.ConcurrentLinkedQueue;

import pl.welrira.roger.ui.views.animation.AnimationLayer;

/**
 * AnimatedView's drawing thread: runs the tasks queued for it, then, unless paused, draws every
 * layer on the surface once a frame, until running is cleared.
 */
public final class AnimationThread extends Thread
{
    public final Context context;
    public final AnimationLayer[] layers;
    public final SurfaceHolder holder;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public volatile boolean running = true;
    public volatile boolean paused = false;
    public volatile int frameDelay = 33;

    public AnimationThread(Context context, AnimationLayer[] layers, SurfaceHolder holder)
    {
        super("AnimationThread");
        this.context = context;
        this.layers = layers;
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        while (running)
        {
            long start = SystemClock.uptimeMillis();
            Runnable task;
            while ((task = tasks.poll()) != null)
            {
                task.run();
            }
            if (!paused)
            {
                drawFrame(start);
            }
            // For example, with frameDelay 33 a pass taking 10 ms sleeps 23 ms, while a pass
            // taking 40 ms starts the next one at once.
            long wait = frameDelay - (SystemClock.uptimeMillis() - start);
            if (wait > 0)
            {
                try
                {
                    Thread.sleep(wait);
                }
                catch (InterruptedException e)
                {
                    // An interrupt during the sleep ends the thread even if running is still set.
                    return;
                }
            }
        }
    }

    public final void drawFrame(long time)
    {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null)
        {
            // lockCanvas returns null when the surface is not available, and that frame is then
            // skipped.
            return;
        }
        try
        {
            for (AnimationLayer layer : layers)
            {
                layer.draw(canvas, time);
            }
        }
        finally
        {
            // The finally block posts the canvas even when a layer throws, so the surface is not
            // left locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
