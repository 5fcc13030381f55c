/*
 * Counts update() calls per window of just over one second and keeps the count of the last closed
 * window as fps; because the start is 0, the first call closes an empty window.
 */
package pl.welrira.roger.ui.views;

import android.os.SystemClock;

public class FpsCounter {
    public int fps = 0;
    public int framesInWindow = 0;
    public long windowStartMillis = 0;

    public int getFps() {
        return fps;
    }

    public void update() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime > windowStartMillis + 1000) {
            fps = framesInWindow;
            framesInWindow = 0;
            windowStartMillis = elapsedRealtime;
        }
        framesInWindow++;
    }
}
