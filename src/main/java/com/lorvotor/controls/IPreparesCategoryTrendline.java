package com.lorvotor.controls;

/**
 * Fills a trend line in pixels from the values of a category series; the two functions scale an
 * item index and a value.
 */
interface IPreparesCategoryTrendline
{
	void prepareLine(List__1<Point> trendLine, TrendLineType trendLineType, IList__1<Double> valueColumn, int period, Func__2<Double, Double> getScaledXValue, Func__2<Double, Double> getScaledYValue, TrendResolutionParams resolutionParams);
}
