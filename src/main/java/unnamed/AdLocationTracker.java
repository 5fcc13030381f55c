/*
 * Holds tracking state for one ad: the ad, its precalculated data, the latest and previous
 * distance readings, an update time, flags and a set of voice messages. Equality and hash use only
 * the ad identifier, so hash sets keep one tracker per ad.
 */
package unnamed;

import com.welrira.net.protocol.objects.Ad;

import java.util.HashSet;

import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.poi.AdProperties;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;

public final class AdLocationTracker {
    public final Ad ad;
    public final AdPrecalculatedData precalculatedData;

    public int previousDistance;
    public final HashSet<AdProperties.SimpleAdVoiceMessage> visitedIds = new HashSet<>();
    public int distance;
    public long lastUpdate = 0;
    public boolean enabled = false;
    public boolean flagged = false;

    public AdLocationTracker(Ad ad, AdPrecalculatedData precalculatedData) {
        this.ad = ad;
        this.precalculatedData = precalculatedData;
    }

    public final void updateDistance(SnappedLocalization localizationLocalization) {
        // Saved first, so after each call previousDistance holds the reading from the call before.
        this.previousDistance = this.distance;
        double lat = localizationLocalization.getLatitude();
        double lon = localizationLocalization.getLongitude();
        double theta = localizationLocalization.getCourse();

        double targetLat = ad.getLocation().getLatitude();
        double targetLon = ad.getLocation().getLongitude();

        double entryDistance = DrawingUtils.calculateDistanceWithDirection(lat, lon, theta, targetLat, targetLon);
        // Scaled by 1000 and truncated toward zero, e.g. 0.2345 becomes 234.
        this.distance = (int) (entryDistance * 1000.0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        AdLocationTracker other = (AdLocationTracker) o;
        return this.ad.getIdentifier() == other.ad.getIdentifier();
    }

    @Override
    public final int hashCode() {
        // XORs the high and low 32 bits of the identifier, as Long.hashCode does, so equal
        // identifiers give equal hashes.
        return 31 + (int) (this.ad.getIdentifier() ^ (this.ad.getIdentifier() >>> 32));
    }
}
