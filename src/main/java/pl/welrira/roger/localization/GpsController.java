/*
 * Takes raw fixes from a LocationSource, cleans them and publishes them as sticky
 * NewLocalizationEvent posts on event bus 1. onNewLocation keeps a history of fixes that carry
 * speed and borrows the newest stored speed for fixes without one; after every fifteenth speedless
 * fix it also publishes a historical position. Each fix is then converted to a HIGH_ACCURACY
 * Localization and passed to publishLocalization. That method holds the previous position when the
 * move is below a speed-dependent threshold or a coordinate looks missing, snaps the fix to roads
 * when a map source is set, and updates the shared last-known fields. A 5 second timeout on the
 * main thread is restarted after every fix.
 */
package pl.welrira.roger.localization;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.GpsStatusChangedEvent;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.location.LocationCallback;
import pl.welrira.roger.location.LocationSource;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.MapSnapper;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.LocationTracker;
import unnamed.PostedLayoutRunnable;

public class GpsController implements LocationCallback {
  private static final String TAG = GpsController.class.getName();
  /**
   * The size check runs before the add, so the history holds at most 61 entries.
   */
  private static final int LOCATION_HISTORY_SIZE = 60;
  private static final int SECONDS_TO_START_NO_MOVE_CONDITION = 15;
  private static final float NO_MOVE_SPEED = 3f;
  private static final float NO_GPS_SPEED = 13f;

  public final LinkedList<Location> locationHistory = new LinkedList<Location>();
  /**
   * Counts speedless fixes and is reset only when it reaches SECONDS_TO_START_NO_MOVE_CONDITION.
   */
  public int noMoveCounter = 0;
  public final LocationSource locationSource;
  public MapSnapper mapSnapper;

  public final Handler handler = new Handler(Looper.getMainLooper());
  public SnappedLocalization lastReportedLocalization;
  public final PostedLayoutRunnable timeoutRunnable = new PostedLayoutRunnable(this, 1);
  public final SnappedLocalization snappedLocalization = new SnappedLocalization();
  public final Localization localization = new Localization();

  public final EventBus eventBus = EventBusFactory.get(1);


  public final LocationTracker locationState = new LocationTracker(this);

  public final AppLocalStore localStore = AppLocalStore.getInstance();

  public GpsController(LocationSource locationSource) {
    this.locationSource = locationSource;
    locationSource.registerCallback(this);
  }

  /**
   * Fallback for when the source has no last location; its provider name is "none".
   */
  public static Location getDefaultLocation() {
    Location location = new Location("none");
    location.setLatitude(52.2126670);
    location.setLongitude(20.9763333);
    return location;
  }

  /**
   * Speed is forced to 0 and receive time to now, so the fix is published as stationary with
   * source HISTORY.
   */
  public final Localization createHistoricalLocalization() {
    Location androidLocation = locationSource.getLastLocation();
    Localization localization = new Localization();
    localization.setLocation(androidLocation == null ? getDefaultLocation() :
            androidLocation, Localization.LocationSource.HISTORY);
    localization.setSpeed(0f);
    localization.setReceiveTime(System.currentTimeMillis());
    return localization;
  }

  public final void publishLocalization(Localization gpsLocalization) {
    Localization lastKnownLocalization = this.localization;
    float currentNoMoveThreshold;
    // Speed here is km/h (setLocation multiplies m/s by 3.6) while distance is metres. At 20 km/h
    // the threshold is 3 m, so a fix 2 m away is held; at 5 km/h it is 13 m, so a fix 10 m away is
    // held.
    if (gpsLocalization.getSpeed() > 12f) {
        currentNoMoveThreshold = NO_MOVE_SPEED;
    } else {
        currentNoMoveThreshold = NO_GPS_SPEED;
    }
    float distance = 0;
    // this.localization is a final field, so it is never null here. On the first fix it still
    // holds 0, 0 from its constructor, so the distance is large and the fix is kept.
    if (lastKnownLocalization != null) {
      distance = gpsLocalization.distanceTo(lastKnownLocalization);
    }
    L.d(TAG, "speed , currentNoMoveThreshold, distance : %.4f %.4f %.4f",gpsLocalization.getSpeed(),currentNoMoveThreshold,distance);
    boolean noMove = distance < currentNoMoveThreshold;
    // A coordinate whose decimal string starts with "0", such as 0.0 or 0.25, counts as missing;
    // negative values start with "-" and pass.
    boolean noGpsCoordinates = String.valueOf(gpsLocalization.getLatitude()).startsWith("0")
      || String.valueOf(gpsLocalization.getLongitude()).startsWith("0");
    // The previous position replaces the fix, but the fix keeps its own speed and its receive time
    // becomes now.
    if (noMove || noGpsCoordinates) {
      float speed = gpsLocalization.getSpeed();
      gpsLocalization.setLocalization(lastKnownLocalization);
      gpsLocalization.setSpeed(speed);
      gpsLocalization.setReceiveTime(System.currentTimeMillis());
    }
    MapSnapper mapSnapper = this.mapSnapper;
    SnappedLocalization snappedLocalization = new SnappedLocalization();
    // Without a map source, the fix is copied unsnapped.
    if (mapSnapper != null) {
      mapSnapper.snapLocation(snappedLocalization, gpsLocalization, localStore.getRoadCategories());
    } else {
      snappedLocalization.setLocalization(gpsLocalization);
    }
    this.snappedLocalization.setSnappedLocalization(snappedLocalization);
    localization.setLocalization(gpsLocalization);
    lastReportedLocalization = snappedLocalization;
    final NewLocalizationEvent event = new NewLocalizationEvent(snappedLocalization);
    eventBus.postSticky(event);
  }

  public SnappedLocalization getLastReportedLocalization() {
    return lastReportedLocalization;
  }

  public long getTimeOfLastLocalization() {
    return locationState.timeOfLastLocalization;
  }

  public boolean isActive() {
    // Active means a fix arrived within the last 5000 ms.
    return System.currentTimeMillis() - getTimeOfLastLocalization() <= 5000;
  }

  @Override
  public void onNewLocation(@NonNull Location androidLocation, int satellites) {
    LocationTracker tracker = locationState;
    boolean hasSpeed = androidLocation.hasSpeed();
    GpsController controller = tracker.controller;
    if (hasSpeed) {
      LinkedList<Location> history = controller.locationHistory;
      if (history.size() > LOCATION_HISTORY_SIZE) {
        history.remove();
      }
      history.add(androidLocation);
    }
    if (!androidLocation.hasSpeed()) {
      // take the speed from the remembered locations
      Iterator<Location> iterator = controller.locationHistory.iterator();
      while (iterator.hasNext()) {
        // Each pass overwrites the speed, so it ends as the newest stored speed in m/s. With an
        // empty history the fix keeps no speed, and the log below prints -1.
        androidLocation.setSpeed(iterator.next().getSpeed());
      }
      if (++controller.noMoveCounter >= SECONDS_TO_START_NO_MOVE_CONDITION) {
        controller.noMoveCounter = 0;
        // This historical publish happens before the current fix is published below, so such a
        // call posts two events.
        controller.publishLocalization(controller.createHistoricalLocalization());
      }
    }
    L.d(TAG, "New position received: %.4f %.4f %.1f", androidLocation.getLatitude(),
        androidLocation.getLongitude(), androidLocation.hasSpeed() ? androidLocation.getSpeed() : -1f);
    tracker.timeOfLastLocalization = System.currentTimeMillis();
    Localization trackerLocalization = tracker.localization;
    trackerLocalization.setLocation(androidLocation, Localization.LocationSource.HIGH_ACCURACY, satellites);
    trackerLocalization.setReceiveTime(tracker.timeOfLastLocalization);
    controller.publishLocalization(trackerLocalization);
    Handler controllerHandler = controller.handler;
    PostedLayoutRunnable runnable = controller.timeoutRunnable;
    // Removing the timeout first leaves only one pending, so it runs only after 5 s with no new
    // fix.
    controllerHandler.removeCallbacks(runnable);
    controllerHandler.postDelayed(runnable, 5000L);
  }

  @Override
  public void onProviderStatusChanged(boolean available) {
    GpsStatusChangedEvent event = new GpsStatusChangedEvent();
    event.setAvailable(available);
    eventBus.postSticky(event);
  }

  public void setMapSource(IMapSource mapSource) {
    // Null disables snapping in publishLocalization.
    if (mapSource == null) {
      mapSnapper = null;
    } else {
      mapSnapper = new MapSnapper(mapSource);
    }
  }
}
