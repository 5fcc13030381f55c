/*
 * Resolves a ColorVariants choice to a single int color value.
 */
package com.welrira.datamodel.maps.compact;

public interface MapColorScheme {

	public int getColor(ColorVariants variant);

}
