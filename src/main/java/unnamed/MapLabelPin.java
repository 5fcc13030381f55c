/*
 * A map pin for a landmark: the constructor wraps the landmark and its label in a LandmarkMapPin,
 * which then supplies the pin data and the text, while type and scale are stored as given. Pins
 * order by scale through compareTo, and this pin never reports itself as always visible.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.geometry.tiles.LabelPin;
import com.welrira.datamodel.geometry.tiles.MapPin;
import com.welrira.datamodel.geometry.tiles.MapPinData;

/**
 * <p>A {@link LabelPin} for a landmark.</p>
 */
public final class MapLabelPin implements LabelPin, MapPin {

    public final MapPinData pinData;

    public final int type;

    public final float scale;

    public MapLabelPin(final Landmark landmark, final int type, final String label, final float scale) {
        this.pinData = new LandmarkMapPin(landmark, label);
        this.type = type;
        this.scale = scale;
    }

    /** Orders pins by their scale. */
    public final int compareScale(final Object other) {
        // The cast throws ClassCastException for anything that is not a MapPin; with scale 1.5
        // against 2.0, Float.compare returns a negative value, so smaller scales sort first.
        float otherScale = ((MapPin) other).getScale();
        return Float.compare(scale, otherScale);
    }

    @Override
    public int compareTo(final MapPin other) {
        return compareScale(other);
    }

    @Override
    public MapPinData getPinData() {
        return pinData;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public String getText() {
        return pinData.getText();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isAlwaysVisible() {
        return false;
    }
}
