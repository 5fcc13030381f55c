/*
 * Extends a landmark with an area string that is shown next to its name.
 */
package com.welrira.datamodel;

public interface Address extends Landmark {
    String getArea();
}
