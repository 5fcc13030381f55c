package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfoKt;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.IdGenerator;

/**
 * Static helpers that set and cancel the delay-met alarms of scheduled work.
 */
public abstract class AlarmScheduler {

    /**
     * Tag used for this class's log output.
     */
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Sets the delay-met alarm for the given work, reusing its stored system id or
     * allocating and storing a new one.
     *
     * @param context          The application context
     * @param workDatabase     An instance of {@link WorkDatabase}
     * @param workGenerationId The {@link WorkGenerationalId} of the work
     * @param triggerAt        The time at which to trigger the alarm
     */
    public static void setDelayMetAlarm(
            Context context,
            WorkDatabase workDatabase,
            WorkGenerationalId workGenerationId,
            long triggerAt) {

        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workGenerationId);

        // A stored id is reused so the new PendingIntent gets the same request code as any earlier
        // alarm for this work.
        if (systemIdInfo != null) {
            // The old alarm is cancelled before a new one is set under the same id.
            cancelExistingAlarm(context, workGenerationId, systemIdInfo.systemId);
            int systemId = systemIdInfo.systemId;
            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent delayMetIntent = new Intent(context, SystemAlarmService.class);
            delayMetIntent.setAction("ACTION_DELAY_MET");
            CommandHandler.c(delayMetIntent, workGenerationId);
            // The request code separates the alarms of different work. FLAG_UPDATE_CURRENT
            // refreshes the extras of a matching intent.
            PendingIntent pendingIntent = PendingIntent.getService(context, systemId, delayMetIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Without an AlarmManager no alarm is set and nothing reports it.
            if (alarmManager != null) {
                // Type 0 is AlarmManager.RTC_WAKEUP, so triggerAt is wall-clock milliseconds.
                AlarmManagerHelper.setAlarm(alarmManager, 0, triggerAt, pendingIntent);
            }
        } else {
            // The new id is stored before the alarm is set, so a later call finds and reuses it.
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            int alarmId = idGenerator.nextAlarmManagerId();
            SystemIdInfo newSystemIdInfo = SystemIdInfoKt.systemIdInfo(workGenerationId, alarmId);
            dao.insertSystemIdInfo(newSystemIdInfo);
            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent delayMetIntent = new Intent(context, SystemAlarmService.class);
            delayMetIntent.setAction("ACTION_DELAY_MET");
            CommandHandler.c(delayMetIntent, workGenerationId);
            PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, delayMetIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                AlarmManagerHelper.setAlarm(alarmManager, 0, triggerAt, pendingIntent);
            }
        }
    }

    /**
     * Cancels an existing alarm.
     *
     * @param context          The application context
     * @param workGenerationId The {@link WorkGenerationalId} of the work
     * @param alarmId          Identifier of the scheduled alarm
     */
    public static void cancelExistingAlarm(
            Context context,
            WorkGenerationalId workGenerationId,
            int alarmId) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent delayMetIntent = new Intent(context, SystemAlarmService.class);
        delayMetIntent.setAction("ACTION_DELAY_MET");
        // The lookup matches only if action, extras and request code are the same as when the
        // alarm was set.
        CommandHandler.c(delayMetIntent, workGenerationId);
        // Only looks up an existing intent; null when no alarm was set.
        PendingIntent intent = PendingIntent.getService(context, alarmId, delayMetIntent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (intent != null && alarmManager != null) {
            Logger.get().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) "
                    + "(" + workGenerationId + ", " + alarmId + ")");
            alarmManager.cancel(intent);
        }
    }
}
