/*
 * Public column-series wrapper that forwards the corner radii and the item span to a
 * ColumnSeriesImplementation, which it also hands to the HorizontalAnchoredCategorySeries base
 * constructor.
 */
package com.lorvotor.controls;

public class ColumnSeries extends HorizontalAnchoredCategorySeries
{
	private ColumnSeriesImplementation __ColumnSeriesImplementation;

	@Override
	ColumnSeriesImplementation getImplementation()
	{
		return __ColumnSeriesImplementation;
	}

	public ColumnSeries()
	{
		this(new ColumnSeriesImplementation());
	}

	ColumnSeries(ColumnSeriesImplementation implementation)
	{
		super(implementation);

		// Keeping the same object in a typed field lets getImplementation and the radius accessors
		// return the column-specific type without casting.
		__ColumnSeriesImplementation = implementation;
	}

	public double getRadiusX()
	{
		return __ColumnSeriesImplementation.getRadiusX();
	}

	public void setRadiusX(double value)
	{
		__ColumnSeriesImplementation.setRadiusX(value);
	}

	public double getRadiusY()
	{
		return __ColumnSeriesImplementation.getRadiusY();
	}

	public void setRadiusY(double value)
	{
		__ColumnSeriesImplementation.setRadiusY(value);
	}

	@Override
	public double getItemSpan()
	{
		return __ColumnSeriesImplementation.getItemSpan();
	}
}
