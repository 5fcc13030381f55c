/*
 * Both the change and update callbacks go through show, so a new main warning and a moved one are
 * handled alike, while newly reached warnings are ignored. The service object picks the branch: a
 * FloatingIconService takes the first, and anything else is cast to FloatingWarningService.
 */
package unnamed;

import com.welrira.net.protocol.objects.Warning;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.FloatingWarningService;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.formatters.DistanceFormatter;

/**
 * Shows the warning controller's main warning off the app's screen: in the floating icon's warning panels
 * (FloatingIconService) or in the status-bar mode's warning window (FloatingWarningService). No warning closes
 * them; a warning shown as not visible only updates them.
 */
public final class WarningReachedListener implements WarningNotificationController.OnWarningReachedListener {
    /**
     * Typed as Object so one listener can serve both services. Any other type fails with
     * ClassCastException in show.
     */
    public final Object service;

    public WarningReachedListener(Object service) {
        this.service = service;
    }

    @Override
    public final void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength) {
        show(warning, visible, distance);
    }

    @Override
    public final void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength) {
        show(warning, visible, distance);
    }

    @Override
    public final void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance) {
    }

    public final void show(Warning warning, boolean visible, double distance) {
        if (service instanceof FloatingIconService) {
            FloatingIconService svc = (FloatingIconService) service;
            // Without a warning layer, the icon service drops every warning, including a null one.
            if (svc.warningLayer == null) {
                return;
            }
            if (warning == null) {
                // For the icon service, a null warning only closes the info panel.
                svc.warningLayer.toggleWarningInfoPanel(false);
                return;
            }
            // Speed is 0 while the icon has no localization yet.
            float speed = svc.floatingIcon.localization != null ? svc.floatingIcon.localization.getSpeed() : 0;
            svc.warningLayer.setWarning(warning, true, distance, speed);
            return;
        }
        FloatingWarningService svc = (FloatingWarningService) service;
        if (warning == null) {
            // currentWarning is cleared together with hiding the view, so no earlier warning stays
            // recorded.
            svc.currentWarning = null;
            svc.hideView();
            return;
        }
        svc.currentWarning = warning;
        // Distance and speed are written even when the view stays hidden, so a later showView
        // displays current values.
        svc.distanceText.setText(DistanceFormatter.format(distance));
        if (svc.lastLocalization != null) {
            // Speed is cut to a whole number, so 49.8 shows as "49 km/h". With no localization,
            // the old text stays.
            svc.speedText.setText((int) svc.lastLocalization.getSpeed() + " km/h");
        }
        svc.warningIcon.setWarningType(warning.getTypeId());
        // A warning that is not visible neither shows the view nor hides it.
        if (visible) {
            svc.showView();
        }
    }
}
