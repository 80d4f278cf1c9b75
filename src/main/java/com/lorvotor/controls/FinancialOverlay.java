package com.lorvotor.controls;

/**
 * Base of the series drawn over the prices, in the prices' own units.
 */
public abstract class FinancialOverlay extends FinancialSeries
{
	FinancialOverlay(FinancialSeriesImplementation implementation)
	{
		super(implementation);
	}
}
