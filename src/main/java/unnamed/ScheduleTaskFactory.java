package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * <p>
 * Factory that schedules task callbacks.
 */
public interface ScheduleTaskFactory {
    /**
     * <p>
     * Schedules the provided {@link TaskCallback} callback object.
     *
     * @param callback task callback
     * @return a scheduled task's future
     */
    ScheduledFuture<?> schedule(TaskCallback callback);
}
