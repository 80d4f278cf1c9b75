package com.lorvotor.controls;

/**
 * Public base of the category series that span a low and a high value per item.
 */
public abstract class RangeCategorySeries extends CategorySeries
{
	RangeCategorySeries(CategorySeriesImplementation implementation)
	{
		super(implementation);
	}
}
