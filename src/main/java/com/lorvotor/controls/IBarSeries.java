/*
 * Declares a series with a settable numeric X axis and category Y axis, plus a preferred category
 * mode.
 */
package com.lorvotor.controls;

interface IBarSeries
{
	NumericXAxisImplementation getXAxis();

	NumericXAxisImplementation setXAxis(NumericXAxisImplementation value);

	CategoryYAxisImplementation getYAxis();

	CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value);

	CategoryMode getPreferredCategoryMode();
}
