/*
 * Describes an axis-aligned box by two corner landmarks, min and max, and answers the BoundingBox
 * extent queries directly from their coordinates. A box built from one landmark has both corners
 * set to that same object. Cloning deep-copies both corners. Two nested factories build
 * IntLocation or PreciseLocation points from a raw latitude and longitude.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.PreciseLocation;
import com.welrira.datamodel.maps.BoundingBox;

import unnamed.LocationFactory;

public class LandmarkBoundingBox implements BoundingBox {
    public final Landmark min;
    public final Landmark max;

    /**
     * Passes the same instance as both corners, so the box has zero width and height.
     */
    public LandmarkBoundingBox(Landmark single) {
        this(single, single);
    }

    public LandmarkBoundingBox(Landmark min, Landmark max) {
        this.min = min;
        this.max = max;
    }

    public Landmark getMin() {
        return min;
    }

    public Landmark getMax() {
        return max;
    }

    @Override
    public BoundingBox clone() {
        return new LandmarkBoundingBox(this);
    }

    /**
     * Returns the corners in the order min, (max lat, min lon), max, (min lat, max lon). The two
     * mixed corners are always new PreciseLocation objects, whatever the type of min and max.
     * Example: min (1,2) and max (3,4) give (1,2), (3,2), (3,4), (1,4).
     */
    public Landmark[] getCorners() {
        return new Landmark[] {
                min,
                new PreciseLocation(max.getLatitude(), min.getLongitude()),
                max,
                new PreciseLocation(min.getLatitude(), max.getLongitude())
        };
    }

    @Override
    public double getMaxLat() {
        return max.getLatitude();
    }

    @Override
    public double getMinLat() {
        return min.getLatitude();
    }

    @Override
    public double getMaxLon() {
        return max.getLongitude();
    }

    @Override
    public double getMinLon() {
        return min.getLongitude();
    }

    @Override
    public String toString() {
        return "[" + min + " ... " + max + "]";
    }

    /**
     * Each corner is cloned on its own, so a box built from a single landmark becomes two
     * independent objects, and later changes to the source landmarks do not reach the copy.
     */
    public LandmarkBoundingBox(LandmarkBoundingBox other) {
        this.min = other.min.clone();
        this.max = other.max.clone();
    }

    public static final class IntLocationBuilder extends LocationFactory {
        public IntLocationBuilder() {
            super(0);
        }

        @Override
        public Landmark create(double latitude, double longitude) {
            return new IntLocation(latitude, longitude);
        }
    }

    public static final class PreciseLocationBuilder extends LocationFactory {
        public PreciseLocationBuilder() {
            super(0);
        }

        @Override
        public Landmark create(double latitude, double longitude) {
            return new PreciseLocation(latitude, longitude);
        }
    }
}
