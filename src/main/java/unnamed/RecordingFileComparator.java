/*
 * One comparator serves two unrelated lists, and kind picks the branch. Owner is read only for
 * kind 10, where it must be a WarningsLayer.
 */
package unnamed;

import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.objects.Warning;

import java.io.File;
import java.util.Comparator;

import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.layers.WarningsLayer;

/**
 * Kind 11 orders recording files oldest first, so rotation deletes the oldest ones. Kind 10 orders
 * the sonar's warnings farthest first from the car, so the nearest is drawn last, on top.
 */
public final class RecordingFileComparator implements Comparator {
    public final Object owner;
    public final int kind;

    public RecordingFileComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (kind == 10) {
            Localization localization = ((WarningsLayer) owner).sonarState.getLocalization();
            // The arguments are swapped to sort in descending order. With first at 4 and second at
            // 1 squared kilometres, Float.compare(1, 4) is -1, so first comes earlier.
            return Float.compare(distance((Warning) second, localization), distance((Warning) first, localization));
        }
        // Every kind other than 10 lands here. A missing file has a lastModified of 0, so it sorts
        // before every existing one.
        return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
    }

    /**
     * The square of the distance in kilometres, enough to compare.
     */
    public static float distance(Warning warning, Localization localization) {
        IntLocation location = warning.getLocation();
        float x = DrawingUtils.lonDiffToKilometers(location.getLongitude(), localization);
        float y = DrawingUtils.latDiffToKilometers(location.getLatitude(), localization);
        // Skipping the square root keeps the order: offsets of 3 and 4 km give 25, which is
        // farther than 3 and 3 at 18.
        return x * x + y * y;
    }
}
