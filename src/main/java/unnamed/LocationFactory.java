/*
 * createLandmark passes its coordinates unchanged to the abstract create that each subclass
 * implements, and flags is kept for those subclasses.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.LandmarkFactory;

/**
 * Base of the landmark builders: subclasses choose the kind of landmark a position becomes.
 */
public abstract class LocationFactory implements LandmarkFactory {
    public final int flags;

    public LocationFactory(int flags) {
        this.flags = flags;
    }

    public abstract Landmark create(double latitude, double longitude);

    public Landmark createLandmark(double latitude, double longitude) {
        return create(latitude, longitude);
    }
}
