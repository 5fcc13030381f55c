/*
 * A self-rescheduling frame loop on the handler's Looper. startAnimation posts a frame message.
 * Handling it runs doAnimation, then reposts the message after frameDelay minus the time
 * doAnimation took. stopAnimation removes pending frame messages, which ends the loop. Subclasses
 * supply doAnimation.
 */
package pl.welrira.roger.ui.views.animation;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class AnimationHandler extends Handler {

    private final static int ANIMATION_HANDLER = 1;
    private final static int CANCEL_HANDLER = 2;

    public int fps;
    public long frameDelay;

    public AnimationHandler() {
        setFps(30);
    }

    public void setFps(int fps) {
        this.fps = fps;
        // Integer division, so 30 fps gives 33 ms. An fps of 0 throws ArithmeticException. The new
        // delay applies from the next scheduled frame.
        frameDelay = 1000 / fps;
    }

    public int getFps() {
        return fps;
    }

    public abstract void doAnimation();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ANIMATION_HANDLER) {
            final long start = SystemClock.elapsedRealtime();
            doAnimation();
            final long end = SystemClock.elapsedRealtime();

            // Subtracting the work time keeps the period near frameDelay. For example, a 33 ms
            // delay with 10 ms of work waits 23 ms. A negative result makes Handler deliver the
            // next frame without delay.
            sendEmptyMessageDelayed(ANIMATION_HANDLER, frameDelay - (end - start));
        }
    }

    public void startAnimation() {
        // Clearing pending messages first keeps repeated start calls from running two frame chains
        // at once.
        this.removeMessages(ANIMATION_HANDLER);
        this.removeMessages(CANCEL_HANDLER);
        sendEmptyMessage(ANIMATION_HANDLER);
    }

    public void stopAnimation() {
        this.removeMessages(ANIMATION_HANDLER);
        this.removeMessages(CANCEL_HANDLER);
        // handleMessage does nothing for this message beyond the base call, so the loop stops
        // because of the removal above.
        sendEmptyMessage(CANCEL_HANDLER);
    }
}
