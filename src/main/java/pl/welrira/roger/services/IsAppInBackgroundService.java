/*
 * Checks whether any foreground process lists this app's package, then opens the badge details
 * screen with the level data from the incoming intent and that result. As an IntentService, it
 * handles each intent on a worker thread, one at a time.
 */
package pl.welrira.roger.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.activities.BadgeDetailsActivity;

public class IsAppInBackgroundService extends IntentService {
	public static final String TAG = "pl.welrira.roger.services.IsAppInBackgroundService";

	public IsAppInBackgroundService() {
		super("IsAppInBackgroundService");
	}

	@Override
	public void onHandleIntent(@Nullable Intent intent) {
		// Starts as true and becomes false once any foreground process lists this package; the
		// loops do not break early, but the result is the same.
		boolean isAppInBackground = true;
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			// Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible or runs a
			// service is treated as in the background.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				for (String activeProcess : appProcess.pkgList) {
					if (activeProcess.equals(getPackageName())) {
						isAppInBackground = false;
					}
				}
			}
		}

		if (isAppInBackground) {
			L.d(TAG, "App in background");
		} else {
			L.d(TAG, "App not in background");
		}

		// With a null intent, the check is only logged and no screen opens.
		if (intent != null) {
			Intent badgeDetailsIntent = new Intent(this, BadgeDetailsActivity.class);
			// Missing extras become 0 for the icon id, -1 for the point values and null for the
			// strings.
			badgeDetailsIntent.putExtra("levelIconId", intent.getIntExtra("levelIconId", 0));
			badgeDetailsIntent.putExtra("levelName", intent.getStringExtra("levelName"));
			badgeDetailsIntent.putExtra("levelIconStore", intent.getStringExtra("levelIconStore"));
			badgeDetailsIntent.putExtra("levelMaxPoints", intent.getLongExtra("levelMaxPoints", -1));
			badgeDetailsIntent.putExtra("currentPoints", intent.getLongExtra("currentPoints", -1));
			badgeDetailsIntent.putExtra("fromLevelNotification", true);
			badgeDetailsIntent.putExtra("fromBackground", isAppInBackground);
			// NEW_TASK is needed to start an activity from a service context.
			badgeDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(badgeDetailsIntent);
		}
	}

}
