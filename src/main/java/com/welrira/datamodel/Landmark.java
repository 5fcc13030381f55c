/*
 * Describes a displayable geographic point with degree coordinates that can clone itself.
 */
package com.welrira.datamodel;

public interface Landmark extends Displayable {
    Landmark clone();

    double getLatitude();

    double getLongitude();
}
