/*
 * Mutable BoundingBox that keeps latitude and longitude limits in four public fields, read through
 * the interface getters and written through setters or directly.
 */
package pl.welrira.roger.model.maps;

import com.welrira.datamodel.maps.BoundingBox;

public class SimpleBoundingBox implements BoundingBox {
    /**
     * Values are stored as given; nothing checks that a min stays at or below its max.
     */
    public double minLat;

    public double maxLat;

    public double minLon;

    public double maxLon;


    @Override
    public BoundingBox clone() {
        return null;
    }

    @Override
    public double getMaxLat() {
        return maxLat;
    }

    @Override
    public double getMaxLon() {
        return maxLon;
    }

    @Override
    public double getMinLat() {
        return minLat;
    }

    @Override
    public double getMinLon() {
        return minLon;
    }

    public void setMaxLat(double maxLat) {
        this.maxLat = maxLat;
    }
    public void setMaxLon(double maxLon) {
        this.maxLon = maxLon;
    }
    public void setMinLat(double minLat) {
        this.minLat = minLat;
    }
    public void setMinLon(double minLon) {
        this.minLon = minLon;
    }
}
