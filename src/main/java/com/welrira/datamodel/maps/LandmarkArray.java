/*
 * Indexed sequence of landmarks, read with get and sized with length.
 */
package com.welrira.datamodel.maps;

import com.welrira.datamodel.Landmark;

public interface LandmarkArray {
	Landmark get(int i);
	
	int length();
}
