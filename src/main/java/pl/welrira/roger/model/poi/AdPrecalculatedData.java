/*
 * Bundles an ad's WarningBounds, AdProperties and AdCategory in final fields set by the
 * constructor and read through getters.
 */
package pl.welrira.roger.model.poi;

import com.welrira.geometry.WarningBounds;
import com.welrira.net.protocol.objects.AdCategory;

public class AdPrecalculatedData {

    public final WarningBounds adBounds;

    public final AdProperties properties;
    
    public final AdCategory adCategory;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public AdPrecalculatedData(WarningBounds adBounds, AdProperties adProperties, AdCategory adCategory) {
        this.adBounds = adBounds;
        this.properties = adProperties;
        this.adCategory = adCategory;
    }
    
    public WarningBounds getAdBounds() {
        return this.adBounds;
    }

    public AdCategory getAdCategory() {
        return this.adCategory;
    }

    public AdProperties getProperties() {
        return this.properties;
    }
}
