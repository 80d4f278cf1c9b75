package com.lorvotor.controls;

/**
 * Turns the chart's internal data contexts into what code outside the chart is given.
 */
interface IChartExternalConversions
{
	Object getExternalDataContext(DataContext context);
}
