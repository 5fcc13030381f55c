package com.welrira.searching.v3;

/**
 * Values for placeType.
 */
public interface PlaceSearchResult$PlaceType {
	public static final short DEFAULT = 0;
	public static final short COUPON = 1;
}
