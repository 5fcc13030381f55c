/*
 * Combines road attribute lookup and map color selection in one interface with no members of its
 * own.
 */
package com.welrira.datamodel.maps.compact;

public interface MapDisplaySkin extends RoadAttributeProvider, MapColorsProvider {
}
