package com.google.firebase.concurrent;

import java.util.concurrent.ScheduledFuture;

/**
 * <p>
 * Factory that schedules task callbacks.
 */
public interface ScheduleTaskFactory {
    /**
     * <p>
     * Schedules the provided {@link DelegatingScheduledFuture.Completer} callback object.
     *
     * @param callback task callback
     * @return a scheduled task's future
     */
    ScheduledFuture<?> schedule(DelegatingScheduledFuture.Completer callback);
}
