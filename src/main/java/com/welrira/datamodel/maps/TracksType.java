/*
 * Integer codes for kinds of tracks; only railway is defined.
 */
package com.welrira.datamodel.maps;

public interface TracksType {

	int TYPE_RAILWAY = 0;

}
