/*
 * A SurfaceView that draws a list of AnimationLayer objects on a separate AnimationThread.
 * surfaceCreated builds the thread from a copy of the current layers and a frame delay derived
 * from requestedFps. surfaceDestroyed tells the thread to stop. Size changes and application close
 * are queued as tasks on the live thread. Pause, resume and fps changes write the thread's fields
 * directly.
 */
package pl.welrira.roger.ui.views.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AnimationThread;
import unnamed.KindRunnable;
import unnamed.SurfaceChangedTask;

public class AnimatedView extends SurfaceView implements SurfaceHolder.Callback {

	public static final int DEFAULT_KIND = 0;


	/**
	 * The list is copied into an array when the thread is built. Layers added or removed later
	 * reach drawing only after the surface is recreated.
	 */
	public final ArrayList<AnimationLayer> layers = new ArrayList<AnimationLayer>();
	public AnimationThread animator = null;
	/**
	 * The default of 30 gives a frame delay of 1000 / 30 = 33 ms. A value of zero would throw
	 * ArithmeticException when the delay is computed.
	 */
	public int requestedFps = 30;

	public AnimatedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getHolder().addCallback(this);
	}

	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public AnimatedView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}


    /**
     * A null layer fails at once with NullPointerException instead of during drawing.
     */
    public void addLayer(AnimationLayer layer) {
		layers.add(Objects.requireNonNull(layer));
	}

	public void addLayer(int index, AnimationLayer layer) {
		layers.add(index, Objects.requireNonNull(layer));
	}

    /**
     * Removes by position. Passing a layer object uses the overload below, which removes by
     * equality.
     */
    public void remove(int item) {
        this.layers.remove(item);
    }

    public void remove(AnimationLayer layer) {
        this.layers.remove(layer);
    }

    public void removeLayers() {
		this.layers.clear();
	}

	public int getLayersCount() {
		return this.layers.size();
	}

	/**
	 * The view keeps no pause flag of its own, so with no live thread the call has no lasting
	 * effect.
	 */
	public void pauseAnimation() {
        AnimationThread animator = this.animator;
        if(animator != null) {
            animator.paused = true;
        }
	}

	public void resumeAnimation() {
        AnimationThread animator = this.animator;
        if (animator != null) {
            animator.paused = false;
        }
	}

	/**
	 * The value is stored even with no thread, so the next surfaceCreated uses it. For example, 60
	 * gives a 16 ms delay through integer division.
	 */
	public void setRequestedAnimationFps(int requestedFps) {
		this.requestedFps = requestedFps;

		final AnimationThread animator = this.animator;
		if (animator != null) {
			animator.frameDelay = 1000 / requestedFps;
		}
	}

	public int getRequestedFps() {
		return requestedFps;
	}

	/**
	 * The task is queued for the thread to run. With no live thread nothing is queued.
	 */
	public void onApplicationClosed() {
		final KindRunnable task = new KindRunnable(this, 14);

		AnimationThread animator = this.animator;
		if (animator != null) {
			animator.tasks.add(task);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		final SurfaceChangedTask task = new SurfaceChangedTask(this, width, height);

        AnimationThread animator = this.animator;
        if (animator != null) {
			animator.tasks.add(task);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The null check stops a second thread from starting while one is already held.
		if(animator == null) {
			animator = new AnimationThread(getContext(), layers.toArray(new AnimationLayer[layers.size()]), holder);
			animator.frameDelay = 1000 / requestedFps;
			animator.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread is signalled through its running flag and the reference is dropped without
		// waiting, so the next surfaceCreated builds a fresh thread.
		if(animator != null) {
			animator.running = false;
			animator = null;
		}
	}

}
