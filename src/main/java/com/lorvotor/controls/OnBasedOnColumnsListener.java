package com.lorvotor.controls;

/**
 * Names, through the event's setBasedOn, the data source columns a custom indicator reads; the
 * indicator is worked out only while they are all there.
 */
public interface OnBasedOnColumnsListener
{
	void onBasedOnColumns(Series series, FinancialEvent event);
}
