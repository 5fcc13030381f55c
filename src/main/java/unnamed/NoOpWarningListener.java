/*
 * Implements the warning listener with empty bodies, so it can be passed where a listener is
 * required while every changed, updated or newly reached warning event is ignored.
 */
package unnamed;

import com.welrira.net.protocol.objects.Warning;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController.OnWarningReachedListener;

public final class NoOpWarningListener implements OnWarningReachedListener {
    public final void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength) {
    }

    public final void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength) {
    }

    public final void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance) {
    }
}
