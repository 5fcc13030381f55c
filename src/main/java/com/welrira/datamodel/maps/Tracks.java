/*
 * A line feature for tracks, marked with an integer type.
 */
package com.welrira.datamodel.maps;

public interface Tracks extends LineFeature {

    int getType();

}
