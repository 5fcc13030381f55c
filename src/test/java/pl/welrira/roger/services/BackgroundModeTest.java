package pl.welrira.roger.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.response.cb.CBReportResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.floating.FullScreenReportWarningView;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServedApp;
import pl.welrira.server.ServerState;
import pl.welrira.server.TestServer;

import unnamed.FloatingIconGestureListener;

/**
 * J15: in the background the app runs its ongoing service with its notification and shows the floating icon over
 * other apps (overlay permission granted); a tap on the icon opens the report buttons, and a button opens the report's
 * countdown for its warning type, which, run out, reports it to the server; the server's answer to a report made from
 * the icon shows in its thanks view. In the status-bar mode a warning comes up in its own overlay window.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundModeTest {

    @Test
    public void theOngoingServiceNotifiesAndTheFloatingIconShows() throws Exception {
        ServedApp app = new ServedApp(UserCreationMode.anonymous, "floating");
        try {
            showAndReport(app);
        } finally {
            app.stop();
        }
    }

    @Test
    public void aDestroyedFloatingIconLeavesNeitherItsListenerNorItsDialogLayerBehind() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatingIconService> service = Robolectric.buildService(FloatingIconService.class).create().startCommand(0, 1);
        FloatingIconService icon = service.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EventBusFactory.get(1).isRegistered(icon));
        assertNotNull(icon.dialogLayer.getParent());

        service.destroy();
        assertFalse(EventBusFactory.get(1).isRegistered(icon));
        assertNull(icon.dialogLayer.getParent());
    }

    @Test
    public void theFloatingWarningPanelReportsEachNewWarningOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        synchronizeTheCamera();
        FloatingIconService icon = Robolectric.buildService(FloatingIconService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        icon.warningLayer.setNewLocalization(new SnappedLocalization(52.2, 21.0, "GPS"));
        View accept = icon.acceptDeclinePanel.findViewById(R.id.floating_warning_accept);
        for (long id = 1; id <= 2; id++) {
            icon.warningLayer.setWarning(camera(id), true, 0.1, 50f);
            int before = CommunicationService.pendingRequests.size();
            accept.performClick();
            accept.performClick();
            assertEquals(before + 1, CommunicationService.pendingRequests.size());
        }
        CommunicationService.pendingRequests.clear();
    }

    /** A speed camera that a user reported. */
    static Warning camera(long id) {
        return new Warning(id, 20, new IntLocation(52.2, 21.0), null,
                new WarningAttributes(null, "Ktos", 0, 0, null, null, null, null, null, null, null, null), 0, 0, null, null);
    }

    static void synchronizeTheCamera() {
        new SynchronizeResponseHandler(AppLocalStore.getInstance()).onResponseReceived(new CBSynchronizeResponse(
                new IconStoreDataSet(), null, new SpeedLimitsCollectionWithHash(new SpeedLimitsCollection(new SpeedLimit[]{new SpeedLimit(3, 50f, 0, false)})),
                null, null, new WarningTypesCollectionWithHash(new WarningTypesCollection(new WarningType[]{
                        new WarningType(20, "Speed camera", null, "fotoradar", 20, null, "Cam", null, false, null)})), null));
    }

    void showAndReport(ServedApp app) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        synchronizeTheCamera();
        BackgroundNavigationService navigation = Robolectric.buildService(BackgroundNavigationService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(navigation).getLastForegroundNotification());

        FloatingIconService icon = Robolectric.buildService(FloatingIconService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.iconShown);
        assertTrue(icon.floatingIcon.isAttachedToWindow());

        // a fix as the platform's location source hands it on (away from the other tests' reports, which would merge it)
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.31);
        fix.setLongitude(21.0122);
        fix.setTime(System.currentTimeMillis());
        KoinJavaComponent.<GpsController>get(GpsController.class).onNewLocation(fix, 8);
        int before = TestServer.server.state.reports.size();

        // the tap, as the icon's gesture detector hands it on
        new FloatingIconGestureListener(icon).onSingleTapConfirmed(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.fullScreenReport.isAttachedToWindow());
        icon.fullScreenReport.warningView.findViewById(FullScreenReportWarningView.buttonIds[0]).performClick();
        assertTrue(icon.reportConfirmation.isOpened());
        assertEquals(20, icon.reportConfirmation.warningType);
        // the countdown runs out and the camera is reported as the type it reports as
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        assertTrue(icon.reportConfirmation.reportPending);
        app.serveUntil(() -> TestServer.server.state.reports.size() > before);
        ServerState.Report report = TestServer.server.state.reports.values().stream().skip(before).findFirst().get();
        assertEquals(20, report.typeId);
        assertEquals(52.31, report.latitude, 1e-4);
        // the server's answers to reports made from the floating icon show in its thanks view: a message as it comes,
        // for 5 s; the thank-you with the user's nickname, fitted to the view's width, for 2.5 s
        View thanks = (View) icon.floatingIcon.reportThanksMessage.getParent();
        icon.floatingIcon.reportResponseHandler.onResponseReceived(new CBReportResponse("Thank you for the report"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, thanks.getVisibility());
        assertEquals("Thank you for the report", icon.floatingIcon.reportThanksMessage.getText().toString());
        icon.floatingIcon.reportResponseHandler.onResponseReceived(new CBReportResponse("Przyjęliśmy, wielkie dzięki za zgłoszenie!"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dzięki\n" + app.user.nickname + "\nSzerokości!", icon.floatingIcon.reportThanksMessage.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.GONE, thanks.getVisibility());

        ServiceController<FloatingWarningService> warningService = Robolectric.buildService(FloatingWarningService.class).create().startCommand(0, 1);
        FloatingWarningService warnings = warningService.get();
        Warning camera = camera(1);
        WarningNotificationController.getInstance().listenerList.onMainWarningChanged(camera, true, 300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(warnings.rootView.isAttachedToWindow());
        warnings.cancelButton.performClick();
        assertFalse(warnings.isViewAdded);
        // the controller outlives the test: its listener goes with the service
        warningService.destroy();
    }
}
