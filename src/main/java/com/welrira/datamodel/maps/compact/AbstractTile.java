/*
 * Declares the one query that tiles expose: how many features they hold.
 */
package com.welrira.datamodel.maps.compact;

public interface AbstractTile {
	int getFeatureCount();
}
