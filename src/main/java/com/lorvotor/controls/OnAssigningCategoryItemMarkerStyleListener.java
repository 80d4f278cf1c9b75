/*
 * Callback given a series and an event for assigning a category item's marker style.
 */
package com.lorvotor.controls;

public interface OnAssigningCategoryItemMarkerStyleListener
{
	void onAssigningCategoryItemMarkerStyle(Series series, SeriesCategoryMarkerStyleEvent event);
}
