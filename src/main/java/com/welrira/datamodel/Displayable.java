/*
 * Supplies a short name and a longer display name for an object.
 */
package com.welrira.datamodel;

public interface Displayable {
    String getLongName();

    String getName();
}
