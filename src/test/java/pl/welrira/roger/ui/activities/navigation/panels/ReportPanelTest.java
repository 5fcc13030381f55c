/*
 * Drives the report panel's warning buttons through the confirmation layer's countdown and checks
 * what reaches the request queue. Each test builds a plain activity holding the panel and the
 * layer, and registers a listener that does what the drive screen does: show the layer, set the
 * type and start the countdown at a fixed fix. Requests land in the static queue of
 * CommunicationService, which queuedReport scans and the teardown empties. The first test runs
 * against a served server, while the others load one warning type locally through synchronize()
 * and move the main looper's clock by hand.
 */
package pl.welrira.roger.ui.activities.navigation.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;
import com.welrira.net.protocol.request.cb.CBReportRequest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.WarningReportButton;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServedApp;

/**
 * J8: a warning button of the report panel opens the confirmation with its 5 s countdown; when it runs out the
 * CB Report reaches the server replacement, whose next status check gives the warning back. Cancelling and the
 * opposite-lane button take the countdown's other ways.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPanelTest {
    /**
     * The panel under test; its first warning button is the one each test taps.
     */
    ReportPanel panel;
    /**
     * The confirmation layer; tests read its countdown flags, image and buttons directly.
     */
    ReportConfirmationLayerCompound layer;
    /**
     * One fix shared by every test: it starts the countdown and, in the served test, is also
     * posted as the current location.
     */
    SnappedLocalization position;
    /** What the drive screen does on a report (its showReportDialog); the panel holds its listeners weakly. */
    ReportPanel.OnReportListener driveScreen;

    @Before
    public void showThePanelAndTheConfirmation() {
        // The activity is created but not resumed, which is enough to attach the two views and let
        // them handle clicks.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The theme is set before the panel and the layer are built with this activity as their
        // context.
        activity.setTheme(R.style.DayTheme);
        panel = new ReportPanel(activity);
        layer = new ReportConfirmationLayerCompound(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(panel);
        screen.addView(layer);
        activity.setContentView(screen);
        // The fix gets a provider, a speed and current times, so it looks like a fresh GPS
        // reading.
        position = new SnappedLocalization(52.2297, 21.0122, null);
        position.setProvider("GPS");
        position.setSpeed(50f);
        position.setGpsTime(System.currentTimeMillis());
        position.setReceiveTime(System.currentTimeMillis());
        driveScreen = warningType -> {
            layer.show();
            layer.setWarning(warningType);
            layer.startCountdown(position);
        };
        // The field, not just this call, keeps the lambda reachable for the whole test.
        panel.addOnReportListener(driveScreen);
    }

    @After
    public void closeTheService() {
        // The queue is static, so a report left by one test would otherwise be found by
        // queuedReport in the next.
        CommunicationService.pendingRequests.clear();
    }

    void countdown(long millis) {
        // Runs everything the main looper has due within the given span of its fake clock,
        // including countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the packet of the first queued container holding a CBReportRequest, or null when
     * none is queued; every queued item is cast to RequestContainer.
     */
    static CBReportRequest queuedReport() {
        for (Object queued : CommunicationService.pendingRequests) {
            if (((RequestContainer) queued).getRequestPacket() instanceof CBReportRequest) {
                return (CBReportRequest) ((RequestContainer) queued).getRequestPacket();
            }
        }
        return null;
    }

    @Test
    public void aReportAfterTheCountdownReachesTheServerAndComesBackWithTheStatusCheck() throws Exception {
        ServedApp app = new ServedApp(UserCreationMode.anonymous, "reporter");
        try {
            AppLocalStore store = AppLocalStore.getInstance();
            // The status check is what gives the buttons their types, and serveUntil then answers
            // it until the first button has one.
            CommunicationService.forceStatusUpdate();
            WarningReportButton button = panel.findViewById(ReportPanel.warningButtonIds[0]);
            app.serveUntil(() -> button.getCurrentWarningType() != null);
            // Event bus 1 carries the location, so the report can take its position from it.
            EventBusFactory.get(1).post(new NewLocalizationEvent(position));

            button.performClick();
            assertNotNull(layer.warningImage.getDrawable());
            // A tap alone queues nothing; sending waits for the countdown.
            assertNull(queuedReport());
            // After one second of clock the layer already counts the report as pending; serveUntil
            // then lets the server answer until the flag drops.
            countdown(1000);
            assertTrue(layer.reportPending);
            app.serveUntil(() -> !layer.reportPending);

            // A second status check brings back the warning that was just reported.
            CommunicationService.forceStatusUpdate();
            app.serveUntil(() -> store.getWarningSet() != null && store.getWarningSet().size() > 0);
            Warning warning = store.getWarningSet().getWarning(0);
            // The warning has the first type, the one the first button showed, and the latitude of
            // the fix to four decimals.
            assertEquals(store.getWarningTypes().get(0).getIdentifier(), warning.getTypeId());
            assertEquals(52.2297, warning.getLocation().getLatitude(), 1e-4);
            // The button's counter becomes visible once a warning of its type is known.
            assertEquals(View.VISIBLE, button.warningsCount.getVisibility());
        } finally {
            app.stop();
        }
    }

    /** The types as the synchronize answer sets them; the first button is the first type. */
    void synchronize() {
        // Frames come as the clock goes, so that the countdown takes its 5 s of the clock.
        ShadowChoreographer.setPaused(true);
        // One type, with identifier 1, is handed straight to the store's synchronize handler, with
        // no server involved; that is why the opposite-lane report below carries type 1.
        new SynchronizeResponseHandler(AppLocalStore.getInstance()).onResponseReceived(new CBSynchronizeResponse(new IconStoreDataSet(),
                null, null, null, null, new WarningTypesCollectionWithHash(new WarningTypesCollection(new WarningType[]{
                new WarningType(1, "Police patrol", null, "police", 1, 1, "Police", (short) 1, false, "Still there?")})), null));
        // Idling lets the panel put the new type on its buttons before the click.
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(ReportPanel.warningButtonIds[0]).performClick();
    }

    @Test
    public void aTapOnTheCountdownCancelsTheReport() {
        synchronize();
        // Two of the five seconds pass, so three remain when the countdown is tapped.
        countdown(2000);
        layer.countdownButton.performClick();
        // Five more seconds go well past where the countdown would have ended (2 + 5 > 5), yet
        // nothing is queued.
        countdown(5000);

        assertNull(queuedReport());
        assertTrue(layer.countdownStopped);
    }

    @Test
    public void theOppositeLaneButtonSendsAtOnceMarkedForTheOppositeLane() {
        synchronize();
        countdown(1000);
        // At one second in, this button sends at once instead of waiting out the countdown.
        layer.oppositeLineButton.performClick();
        // the countdown's ring is shown run out
        assertEquals(1f, layer.countdownButton.progress, 0f);

        CBReportRequest report = queuedReport();
        assertEquals(1, (int) report.getTypeId());
        assertTrue(report.getOppositeLane());
        // The queue is emptied so the check below only sees a report sent later.
        CommunicationService.pendingRequests.clear();
        // Six seconds in all pass the countdown's end, and no second report follows.
        countdown(5000);
        assertNull(queuedReport());
    }
}
