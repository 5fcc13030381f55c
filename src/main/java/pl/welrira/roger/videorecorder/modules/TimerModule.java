/*
 * A handler-driven timer: startTimer clears any pending tick and schedules tickRunnable one second
 * later, while stopTimer and resetTimer cancel it.
 */
package pl.welrira.roger.videorecorder.modules;

import android.os.Handler;

import pl.welrira.roger.videorecorder.interfaces.TimerModuleListener;

import unnamed.RunnableTask;

public class TimerModule {

    public final TimerModuleListener listener;
    public int elapsedSeconds = 0;
    public int running = 0;

    public final Handler handler = new Handler();
    public final RunnableTask tickRunnable = new RunnableTask(this, 25);

    public TimerModule(TimerModuleListener listener) {
        this.listener = listener;
    }

    public void resetTimer() {
        // The elapsed count goes to the listener before it is zeroed, so the listener sees the
        // final value.
        listener.onTimerStopped(elapsedSeconds);
        handler.removeCallbacks(tickRunnable);
        elapsedSeconds = 0;
    }

    public void startTimer() {
        stopTimer();

        handler.postDelayed(tickRunnable, 1000L);
    }

    public void stopTimer() {
        handler.removeCallbacks(tickRunnable);
        running = 0;
    }
}
