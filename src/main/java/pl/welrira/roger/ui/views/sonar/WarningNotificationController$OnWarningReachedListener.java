package pl.welrira.roger.ui.views.sonar;

import com.welrira.net.protocol.objects.Warning;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;

import unnamed.NullWarningReachedListener;

/**
 * Callbacks for warning events.
 */
public interface WarningNotificationController$OnWarningReachedListener {
    /**
     * A listener that does nothing, for places that need a listener but have none.
     */
    WarningNotificationController$OnWarningReachedListener NULL_INSTANCE = new NullWarningReachedListener();

    /**
     * Invoked when currently main warning should be replaced by new one.
     * @param warning new main warning to start displaying.
     * @param visible if <code>true</code> warning should be displayed immediately.
     * @param distance distance to warning's beginning point.
     * @param totalLength length of warning area.
     */
    void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength);

    /**
     * Invoked when currently main warning should be updated.
     * @param warning warning to update.
     * @param visible if <code>true</code> warning should be displayed.
     * @param distance distance to warning's beginning point.
     * @param totalLength length of warning area.
     */
    void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength);

    /**
     * Invoked when driver reaches new area of interest.
     * @param warning Warning which is active.
     * @param visible if <code>true</code> warning should be displayed immediately.
     * @param precalculatedData {@link WarningPrecalculatedData} data which has to be calculated only once
     * @param distance distance value
     */
    void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance);
}
