/*
 * One timer object is reused for every report. The floating icon sets reportIndex and the flags
 * and starts the countdown, and onFinish then sends at most one report request through
 * CommunicationService with the icon's response handler.
 */
package unnamed;

import android.os.CountDownTimer;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.WarningType;

import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.FloatingIconView;
import pl.welrira.roger.utils.DispatchAdapter;

/**
 * The floating icon's five-second report countdown: unless cancelled first, at its end the warning of type
 * reportIndex is reported where the icon last was (on the opposite lane when oppositeDirection is set), and the
 * countdown goes back to idle (index -1).
 */
public final class ReportCountdownTimer extends CountDownTimer {
    public final FloatingIconView view;
    public int reportIndex = -1;
    public boolean counting = false;
    public boolean oppositeDirection = false;

    public ReportCountdownTimer(FloatingIconView view) {
        // Five seconds in total with a tick each second, but ticks are ignored and only the end
        // acts.
        super(5000, 1000);
        this.view = view;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // The state is read and reset before any check, so a report skipped for lack of a location
        // or type still leaves the timer idle for its next use.
        int index = reportIndex;
        boolean opposite = oppositeDirection;
        reportIndex = -1;
        counting = false;
        oppositeDirection = false;
        WarningType warningType = AppLocalStore.getInstance().getWarningTypes().getWarningTypeById(index);
        // Nothing is sent without a known icon location and a warning type that has a report-as
        // value.
        if (view.localization == null || warningType == null || warningType.getReportAs() == null) {
            return;
        }
        LocationHistory history = new LocationHistory(new LocationInfo[]{view.localization.toLocationInfo()});
        Localization last = view.gpsController.getLastReportedLocalization();
        // The request is flagged as simulated when the last reported fix has mock enabled, and not
        // when there is no fix yet.
        boolean simulate = last != null && last.isMockEnabled();
        CommunicationService.enqueue(new RequestContainer(1,
                RequestFactory.getReportRequest(history, warningType.getReportAs(), null, null, simulate, opposite),
                new DispatchAdapter(), view.reportResponseHandler));
    }
}
