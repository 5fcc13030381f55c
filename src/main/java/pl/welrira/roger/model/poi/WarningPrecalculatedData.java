/*
 * Holds a single WarningBounds in a final field, set by the constructor and read through
 * getWarningBounds.
 */
package pl.welrira.roger.model.poi;

import com.welrira.geometry.WarningBounds;

public class WarningPrecalculatedData {

    public final WarningBounds warningBounds;

    public WarningPrecalculatedData(WarningBounds warningBounds) {
        this.warningBounds = warningBounds;
    }

    public WarningBounds getWarningBounds() {
        return this.warningBounds;
    }
}
