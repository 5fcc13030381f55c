/*
 * Wraps another LocalizationProvider and filters its readings into the reused current buffer. A
 * reading is passed on only if it has a later GPS time and a noticeable position change, and its
 * course is then recomputed from the last accepted point. Otherwise the output gets the last
 * accepted reading, held in previous.
 */
package pl.welrira.roger.localization;

import com.pellevio.geom.FPSphericalProjection;

import pl.welrira.roger.ui.views.SnappedLocalization;

public class SmoothLocalizationProvider implements LocalizationProvider {

    public final LocalizationProvider delegate;
    public final SnappedLocalization previous = new SnappedLocalization();
    public final SnappedLocalization current = new SnappedLocalization();

    public SmoothLocalizationProvider(LocalizationProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public SnappedLocalization getLocalization(SnappedLocalization output) {
        final SnappedLocalization current = this.current;
        delegate.getLocalization(current);

        // Readings with an equal or earlier GPS time fall through and re-emit the previous point.
        if (current.getGpsTime() > previous.getGpsTime()) {

            // Both deltas must be under 0.0001 degrees to count as stationary; e.g. moving 0.00005
            // in latitude and 0.0002 in longitude is not stationary.
            boolean stationary = Math.abs(previous.getLatitude() - current.getLatitude()) < 0.0001D && Math.abs(previous.getLongitude() - current.getLongitude()) < 0.0001D;

            if (!stationary) {
                current.setCourse((float) Math.toDegrees(FPSphericalProjection.getRotationAngle(previous.getLongitude(), previous.getLatitude(), current.getLongitude(), current.getLatitude())));
                output.setSnappedLocalization(current);
                // previous advances only on accepted moves, so each course is measured from the
                // last point that actually moved.
                previous.setSnappedLocalization(current);
            } else
                output.setSnappedLocalization(previous);
        } else
            output.setSnappedLocalization(previous);

        return output;
    }
}
