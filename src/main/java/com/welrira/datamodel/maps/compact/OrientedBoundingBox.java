/*
 * Describes a possibly rotated box by four corner landmarks and precomputes its axis-aligned
 * envelope: the smallest and largest latitude and longitude over all four corners. The BoundingBox
 * queries then just return these stored fields. The extents are taken from every corner whatever
 * its name, so passing the corners in a different order gives the same envelope.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.BoundingBox;

public class OrientedBoundingBox implements BoundingBox {
    public final Landmark topLeft;
    public final Landmark topRight;
    public final Landmark bottomLeft;
    public final Landmark bottomRight;
    public final double minLon;
    public final double minLat;
    public final double maxLon;
    public final double maxLat;

    public OrientedBoundingBox(Landmark topLeft, Landmark topRight, Landmark bottomLeft, Landmark bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;

        // Example: corners (lat, lon) of (2,0), (3,2), (0,1) and (1,3) give minLat 0, maxLat 3,
        // minLon 0 and maxLon 3.
        this.minLon = Math.min(Math.min(topLeft.getLongitude(), topRight.getLongitude()), Math.min(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        this.minLat = Math.min(Math.min(topLeft.getLatitude(), topRight.getLatitude()),   Math.min(bottomLeft.getLatitude(), bottomRight.getLatitude()));
        this.maxLon = Math.max(Math.max(topLeft.getLongitude(), topRight.getLongitude()), Math.max(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        this.maxLat = Math.max(Math.max(topLeft.getLatitude(), topRight.getLatitude()),   Math.max(bottomLeft.getLatitude(), bottomRight.getLatitude()));
    }

    /**
     * Clones each corner and copies the extents rather than recomputing them from the cloned
     * corners.
     */
    public OrientedBoundingBox(OrientedBoundingBox other) {
        this.topLeft = other.topLeft.clone();
        this.topRight = other.topRight.clone();
        this.bottomLeft = other.bottomLeft.clone();
        this.bottomRight = other.bottomRight.clone();
        this.minLat = other.getMinLat();
        this.maxLat = other.getMaxLat();
        this.minLon = other.getMinLon();
        this.maxLon = other.getMaxLon();
    }

    public Landmark getTopLeft() {
        return topLeft;
    }

    public Landmark getTopRight() {
        return topRight;
    }

    public Landmark getBottomLeft() {
        return bottomLeft;
    }

    public Landmark getBottomRight() {
        return bottomRight;
    }

    @Override
    public BoundingBox clone() {
        return new OrientedBoundingBox(this);
    }

    @Override
    public double getMaxLat() {
        return maxLat;
    }

    @Override
    public double getMinLat() {
        return minLat;
    }

    @Override
    public double getMaxLon() {
        return maxLon;
    }

    @Override
    public double getMinLon() {
        return minLon;
    }

    @Override
    public String toString() {
        // Prints the envelope as minLat, minLon || maxLat, maxLon, then lists the four corners on
        // the next line.
        return minLat + ", " +
                minLon + " || " + maxLat + ", " +
                maxLon + "\ntopLeft: " + topLeft + ", " +
                "topRight: " + topRight + ", " +
                "bottomLeft: " + bottomLeft + ", " +
                "bottomRight: " + bottomRight;
    }
}
