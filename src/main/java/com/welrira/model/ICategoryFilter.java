/*
 * Tells whether a category, given as object or by id, is enabled.
 */
package com.welrira.model;

public interface ICategoryFilter {
	public boolean isEnabled(Category category);
	public boolean isEnabled(int categoryId);
}
