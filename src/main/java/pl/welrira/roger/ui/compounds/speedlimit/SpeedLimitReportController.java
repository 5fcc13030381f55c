/*
 * Lets the user report a speed limit for the current position. A single shared instance listens on
 * event bus 1 for location events and keeps the latest snapped localization unless updates are
 * paused. checkMode uses that data to pick how each limit button is shown. report enqueues a
 * request carrying the chosen limit, the position, the mock flag and the known limit, and
 * findSpeedLimit looks up the stored limit for the snapped road. report and getCurrentSpeedLimit
 * need at least one location event first.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import android.os.Handler;

import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.request.cb.CBSpeedLimitReportRequest;

import org.apache.commons.math3.util.Precision;
import org.greenrobot.eventbus.Subscribe;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.SpeedLimitReportResponseHandler;
import pl.welrira.roger.localization.GpsControllerInstance;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.CountdownFinishListener;

public class SpeedLimitReportController {

    public static final String TAG = SpeedLimitReportController.class.getName();

    public static SpeedLimitReportController instance;

    public boolean updatesPaused = false;

    public SnappedLocalization localization;

    public final Handler handler = new Handler();

    public final CountdownFinishListener responseListener = new CountdownFinishListener(this, 20);

    public static SpeedLimitReportController getInstance() {
        if (instance == null) {
            instance = new SpeedLimitReportController();
        }
        return instance;
    }

    public SpeedLimitReportController() {
        // Registering here is what lets onEvent receive NewLocalizationEvent.
        EventBusFactory.get(1).register(this);
    }

    /**
     * Checks run in priority order: forced, then equal to the current limit (both give CURRENT),
     * then close to the rounded speed (SUGESTED), otherwise REST.
     */
    public SpeedLimitFabItemMode checkMode(SpeedLimitValue value, boolean forced, Integer currentSpeedLimit, SnappedLocalization snappedLocalization) {
        if (forced) {
            L.d("LynxDebug", "REST FORCED " + value.getLiteral());
            return SpeedLimitFabItemMode.CURRENT;
        } else if (currentSpeedLimit != null && currentSpeedLimit == value.getShort()) {
            L.d("LynxDebug", "CURRENT " + value.getLiteral());
            return SpeedLimitFabItemMode.CURRENT;
        } else if (snappedLocalization != null &&
                (Double.valueOf(Precision.round((double) snappedLocalization.getSpeed(), -1)).intValue() == value.getShort()
                        || Double.valueOf(Precision.round(snappedLocalization.getSpeed() - 10.0, -1)).intValue() == value.getShort())) {
            // Precision.round with scale -1 rounds to tens, so a speed of 57 suggests 60 and,
            // after subtracting 10 (47), also 50.
            L.d("LynxDebug", "SUGESTED " + value.getLiteral());
            return SpeedLimitFabItemMode.SUGESTED;
        } else {
            L.d("LynxDebug", "REST " + value.getLiteral());
            return SpeedLimitFabItemMode.REST;
        }
    }

    public void startUpdatingLocalization() {
        updatesPaused = false;
    }

    public void stopUpdatingLocalization() {
        updatesPaused = true;
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        // While paused, the stored localization stays frozen, so buttons and reports keep using
        // the last position.
        if (!updatesPaused) {
            this.localization = event.getLocalization();
        }
    }

    public void report(SpeedLimitValue speedLimitValue) {
        SpeedLimitReportResponseHandler responseHandler = new SpeedLimitReportResponseHandler();
        responseHandler.setResponseListener(responseListener);
        // The history holds just the current snapped position.
        final LocationHistory locations = new LocationHistory(new LocationInfo[]{localization.toLocationInfo()});
        Localization lastLocalization = GpsControllerInstance.INSTANCE.getInstance().getLastReportedLocalization();
        Short currentSpeedLimit;
        boolean mock;
        // With no reported fix at all, the report is flagged as not mocked.
        if (lastLocalization != null) {
            mock = lastLocalization.isMockEnabled();
        } else
            mock = false;

        final SpeedLimit speedLimit = findSpeedLimit(localization, AppLocalStore.getInstance().getSpeedLimits(), localization.getRoad());
        // The stored limit is truncated to int, then to short, and boxed; with no stored limit,
        // null is sent.
        if (speedLimit != null)
            currentSpeedLimit = Short.valueOf(String.valueOf((short) (int) speedLimit.getLimit()));
        else
            currentSpeedLimit = null;

        CBSpeedLimitReportRequest request = new CBSpeedLimitReportRequest(locations, mock, currentSpeedLimit, speedLimitValue.getShort());
        // The response handler passes results to responseListener, which every report shares.
        CommunicationService.enqueue(new RequestContainer(1, request, responseHandler, responseHandler));
    }

    public Integer getCurrentSpeedLimit() {
        SpeedLimit speedLimit = findSpeedLimit(localization, AppLocalStore.getInstance().getSpeedLimits(), localization.getRoad());
        Integer returnSpeedLimit = speedLimit != null ? (int) speedLimit.getLimit() : null;
        // Values that are not a multiple of ten are raised by one, e.g. a stored 49 is returned as
        // 50, while 50 stays 50.
        if (returnSpeedLimit != null && returnSpeedLimit % 10 != 0) returnSpeedLimit += 1;
        return returnSpeedLimit;
    }

    public static SpeedLimit findSpeedLimit(final SnappedLocalization currentLocalization,
                                            final SpeedLimitsCollection speedLimits,
                                            final Road snappedRoad) {
        SpeedLimit result = null;
        // No limits or no snapped road gives null; otherwise currentLocalization must be non-null.
        if (speedLimits == null || snappedRoad == null) {
            return null;
        }
        final int speedLimitCount = speedLimits.getCount();
        // The driving direction on the road picks which of its two limit ids to search for.
        final int idFromSnappedRoad
                = currentLocalization.isAlongTraffic()
                ? snappedRoad.getSpeedLimitAlongTrafficId()
                : snappedRoad.getSpeedLimitAgainstTrafficId();

        // A linear scan that stops at the first entry with the matching id; no match leaves null.
        for (int i = 0; i < speedLimitCount && result == null; i++) {
            result = speedLimits.get(i);

            if (result.getIdentifer() != idFromSnappedRoad) {
                result = null;
            }
        }

        return result;
    }


}
