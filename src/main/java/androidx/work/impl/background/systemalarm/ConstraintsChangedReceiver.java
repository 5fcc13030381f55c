/*
 * An abstract broadcast receiver that logs each broadcast it gets and then starts
 * SystemAlarmService with a constraints-changed action, so subclasses inherit the same forwarding.
 */
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final String TAG = Logger.tagWithPrefix("ConstraintProxy");

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.get().debug(TAG, "onReceive : " + intent);
        String str = CommandHandler.ACTION_CONSTRAINTS_CHANGED;
        // Every broadcast, whatever its action, is forwarded to SystemAlarmService as
        // ACTION_CONSTRAINTS_CHANGED. The incoming intent is only logged.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        // Each broadcast calls startService again, so several broadcasts in a row each deliver a
        // separate constraints-changed intent to the same service.
        context.startService(intent2);
    }
}
