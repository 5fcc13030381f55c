/*
 * Receives activity recognition results delivered through a pending intent and re-broadcasts them
 * within the app under the action "activity_recognized", for the receiver that the autostop
 * service registers for that action. Each intent is handled on the IntentService worker thread,
 * and intents that carry no recognition result are ignored. The static start and stop methods
 * address the service through the application context, so they can be called from anywhere.
 */
package pl.welrira.roger.services.autostart;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import pl.welrira.roger.RogerApplication;

public class ActivityRecognizedReceiverService extends IntentService {

    public ActivityRecognizedReceiverService() {
        super("ActivityRecognizedReceiverService");
    }

    public static void start() {
        Context rogerApplication = RogerApplication.getInstance();
        rogerApplication.startService(new Intent(rogerApplication, ActivityRecognizedReceiverService.class));
    }

    public static void stop() {
        Context rogerApplication = RogerApplication.getInstance();
        rogerApplication.stopService(new Intent(rogerApplication, ActivityRecognizedReceiverService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult detectedActivities = ActivityRecognitionResult.extractResult(intent);
            final Intent detectedActivitiesIntent = new Intent("activity_recognized");
            // The action and extra key are the same strings as ACTION_ACTIVITY_RECOGNIZED and
            // EXTRA_DETECTED_ACTIVITY in ActivityRecognitionAutostopService, so a change to either
            // side must be mirrored on the other.
            detectedActivitiesIntent.putExtra("DetectedActivity", detectedActivities);
            detectedActivitiesIntent.setAction("activity_recognized");
            // Limiting the broadcast to this package keeps it inside the app, which is what lets
            // the autostop receiver be registered as not exported.
            detectedActivitiesIntent.setPackage(this.getPackageName());
            sendBroadcast(detectedActivitiesIntent);
        }
    }

}
