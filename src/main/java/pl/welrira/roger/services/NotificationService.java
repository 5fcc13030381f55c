/*
 * Listens for passive location fixes and keeps the ones received in the last five minutes. It
 * shows the NotificationOtherNavDetected notification once per unbroken stream of fixes, when the
 * average speed and the length of the history pass fixed thresholds. A gap longer than 20 s
 * between fixes clears the history and allows the notification again. Updates are requested only
 * when the GPS permission is granted.
 */
package pl.welrira.roger.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.ListIterator;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.notification.NotificationOtherNavDetected;
import pl.welrira.roger.notification.NotificationsController;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;

public class NotificationService extends PermissionHandlingService implements LocationListener {

	public LocationManager locationManager;
	/**
	 * Raw list of Localization objects, oldest first, all received within the last five minutes.
	 */
	public ArrayList localizations;
	/**
	 * True once displayNotification has reported success; it is reset only when a gap starts a new
	 * history.
	 */
	public boolean notificationShown = false;

	public static void start() {
		Context context = RogerApplication.getInstance();
		context.startService(new Intent(context, NotificationService.class));
	}

	public static void close() {
		Context context = RogerApplication.getInstance();
		context.stopService(new Intent(context, NotificationService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		L.i("pl.welrira.roger.services.NotificationService", "onBind");
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.i("pl.welrira.roger.services.NotificationService", "NotificationService started!");

		// Runs on every start, so each start also clears the history further down.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		if (locationManager != null) {
			try {
				if (getPermissionChecker().isGranted(PermissionMetaData.GPS.getPermissions())) {
					// The passive provider with 0 ms and 0 m delivers every fix that other
					// requests obtain, without this service turning on GPS itself.
					locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, this);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		localizations = new ArrayList();

		// With START_STICKY the system restarts the service after it is killed, and onStartCommand
		// runs again and re-registers.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		L.i("pl.welrira.roger.services.NotificationService", "NotificationService stopped!");

		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		localizations = new ArrayList();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Ages are measured from the wall-clock time of receipt, not from the time of the fix.
		final long nowTime = System.currentTimeMillis();

		Localization localization = new Localization();
		localization.setLocation(location, Localization.LocationSource.LOW_ACCURACY);
		localization.setReceiveTime(nowTime);

		// For example, if the last fix arrived at t=0 and the new one at t=25 000, the history is
		// cleared, so stale fixes never enter the average.
		if (this.localizations.size() > 0 && ((Localization) localizations.get(this.localizations.size() - 1)).getReceiveTime() < (nowTime - 20000L)) { // previous location older than 20 s: start a new history
			this.notificationShown = false;
			this.localizations = new ArrayList();
		}

		// Added after any reset, so the list has at least one entry and the division below cannot
		// be by zero.
		this.localizations.add(localization);

		double sumSpeed = 0;
		ListIterator iterator = localizations.listIterator();

		boolean removeOld = false;

		while (iterator.hasNext()) {
			Localization l = (Localization) iterator.next();
			// Drops entries older than 300 000 ms (five minutes) and sums the speed of those that
			// remain; the new fix is always kept.
			if (l.getReceiveTime() < (nowTime - 300000L)) {
				// Set when at least one entry fell out of the window during this call, which means
				// the history has already reached back past five minutes.
				removeOld = true;
				iterator.remove();
			} else {
				sumSpeed += l.getSpeed();
			}
		}

		boolean historyTimeEnough = false;
		// Needs the oldest kept fix to be more than 297 s old; for example, with nowTime 1 000
		// 000, an entry at 702 000 passes because it is below 703 000.
		if (this.localizations.size() > 0 && ((Localization) this.localizations.get(0)).getReceiveTime() < (nowTime - 300000L + 3000L)) {
			historyTimeEnough = true;
		}

		double avg = sumSpeed / this.localizations.size();
		L.i("pl.welrira.roger.services.NotificationService", "Locations size: %s | sumSpeed: %.2f (+%.2f) | avgSpeed: %.2f ", this.localizations.size(), sumSpeed, localization.getSpeed(), avg);

		// All five conditions must hold: something was trimmed, more than 30 fixes remain, the
		// average speed is above 15, no notification has been shown yet, and the history spans
		// almost five minutes.
		if (removeOld && this.localizations.size() > 30 && avg > 15.0 && !this.notificationShown && historyTimeEnough) {
			L.i("pl.welrira.roger.services.NotificationService", "Showing notification");
			// Stores the result, so if the display fails, the next fix tries again.
			this.notificationShown = NotificationsController.getInstance().displayNotification(new NotificationOtherNavDetected());
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Provider status callbacks are only logged and do not change the history.
		L.i("pl.welrira.roger.services.NotificationService", "onStatusChanged: %s (status: %s)", provider, status);
	}

	@Override
	public void onProviderEnabled(String provider) {
		L.i("pl.welrira.roger.services.NotificationService", "onProviderEnabled: %s", provider);
	}

	@Override
	public void onProviderDisabled(String provider) {
		L.i("pl.welrira.roger.services.NotificationService", "onProviderDisabled: %s", provider);
	}
}
