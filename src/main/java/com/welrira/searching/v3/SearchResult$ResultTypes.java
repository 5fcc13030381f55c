package com.welrira.searching.v3;

/**
 * Type tags stored under "type"; changing a value breaks reading previously stored results.
 */
public interface SearchResult$ResultTypes {
	public static final String LANDMARK = "landmark";
	public static final String GROUP = "group";
	public static final String PLACE = "place";
}
