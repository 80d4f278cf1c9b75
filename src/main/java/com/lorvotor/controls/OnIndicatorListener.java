package com.lorvotor.controls;

/**
 * Works out a custom indicator's values: the event gives the data source, whose indicator column
 * the listener fills, and the supporting calculations.
 */
public interface OnIndicatorListener
{
	void onIndicator(Series series, FinancialEvent event);
}
