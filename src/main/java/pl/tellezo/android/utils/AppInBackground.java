/*
 * Keeps app-wide screen state in static fields that onResume, onPause and onDestroy update, with
 * weak references so that a finished screen can still be collected. onPause only schedules a task
 * on a Handler bound to the main Looper. The next onResume, onPause or onDestroy removes that
 * pending task first, so at most one is ever queued. The fields are read and written without
 * locks, so calls belong on the main thread, where the delayed task also runs.
 */
package pl.tellezo.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import pl.welrira.roger.ui.activities.interfaces.OnBackgroundForegroundStateChangeListener;
import unnamed.RunnableTask;

/**
 * Tells whether the app's screens are in the foreground or have gone to the background. A screen that pauses is
 * moved to the background only after a short delay, so that going from one screen to the next (pause, then resume)
 * isn't taken for leaving the app.
 */
public final class AppInBackground {
    /** Time after a pause at which the app counts as in the background, unless a screen resumed meanwhile. */
    public static final long BACKGROUND_DELAY_MS = 1000;

    /** True once the screens are gone (the app was closed); a pause still pending then changes nothing. */
    public static boolean inBackground = false;
    /** The screen that is in the foreground, or null. */
    public static WeakReference<OnBackgroundForegroundStateChangeListener> foregroundListenerRef;
    /** The screen that went to the background last, or null. */
    public static WeakReference<OnBackgroundForegroundStateChangeListener> backgroundListenerRef;

    private static Handler handler;
    /**
     * The one queued pause task, kept so it can be removed again; null when none is pending.
     */
    private static Runnable pendingPause;

    private AppInBackground() {
    }

    /**
     * Created on first use and bound to the main Looper, so the delayed task runs on the main
     * thread whichever thread posted it.
     */
    private static Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * A screen came to the foreground. If the app comes back from the background, the screen that went there is
     * told so, so that it undoes what it handed over on leaving (or this one, if that screen is gone).
     */
    public static void onResume(OnBackgroundForegroundStateChangeListener listener) {
        // Cancelled first, so a pause from the screen being left doesn't fire after this resume.
        cancelPendingPause();
        inBackground = false;
        // The background screen is fetched before its reference is cleared, since clearing empties
        // it; fromBackground depends on the reference existing, not on its screen still being
        // alive.
        OnBackgroundForegroundStateChangeListener backgroundListener = backgroundListenerRef == null ? null : backgroundListenerRef.get();
        boolean fromBackground = backgroundListenerRef != null;
        if (backgroundListenerRef != null) {
            backgroundListenerRef.clear();
            backgroundListenerRef = null;
        }
        foregroundListenerRef = new WeakReference<>(listener);
        // If the screen that left has been collected, the resuming screen is told instead, so a
        // return from the background is never missed.
        if (fromBackground) {
            (backgroundListener != null ? backgroundListener : listener).onGotoForeground();
        }
    }

    /**
     * A screen paused: unless another one resumes within {@link #BACKGROUND_DELAY_MS}, it goes to the background
     * and is told so.
     */
    public static void onPause(OnBackgroundForegroundStateChangeListener listener) {
        cancelPendingPause();
        pendingPause = new RunnableTask(listener, 2);
        // The task is remembered in pendingPause so a later call can remove it from the Handler
        // before it runs.
        handler().postDelayed(pendingPause, BACKGROUND_DELAY_MS);
    }

    /**
     * The app's screens are gone: it is neither in the foreground nor in the background any more.
     */
    public static void onDestroy() {
        cancelPendingPause();
        inBackground = true;
        // Both references are cleared as well as nulled, so neither screen stays reachable through
        // them.
        if (foregroundListenerRef != null) {
            foregroundListenerRef.clear();
            foregroundListenerRef = null;
        }
        if (backgroundListenerRef != null) {
            backgroundListenerRef.clear();
            backgroundListenerRef = null;
        }
    }

    public static boolean isRunningInForeground() {
        // A reference whose screen has been collected counts as not in the foreground, so a set
        // reference alone isn't enough.
        return foregroundListenerRef != null && foregroundListenerRef.get() != null;
    }

    public static boolean isRunningInBackground() {
        return backgroundListenerRef != null && backgroundListenerRef.get() != null;
    }

    private static void cancelPendingPause() {
        if (pendingPause != null) {
            handler().removeCallbacks(pendingPause);
            pendingPause = null;
        }
    }
}
