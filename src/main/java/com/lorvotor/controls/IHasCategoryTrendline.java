/*
 * Adds a trend line period and a category trendline preparer to trendline support.
 */
package com.lorvotor.controls;

interface IHasCategoryTrendline extends IHasTrendline
{
	int getTrendLinePeriod();

	IPreparesCategoryTrendline getTrendlinePreparer();
}
