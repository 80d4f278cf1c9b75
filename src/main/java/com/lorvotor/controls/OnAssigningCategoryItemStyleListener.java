/*
 * Callback given a series and an event for assigning a category item's style.
 */
package com.lorvotor.controls;

public interface OnAssigningCategoryItemStyleListener
{
	void onAssigningCategoryItemStyle(Series series, SeriesCategoryStyleEvent event);
}
