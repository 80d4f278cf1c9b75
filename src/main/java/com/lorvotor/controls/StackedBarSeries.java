package com.lorvotor.controls;

/**
  * Represents the logical container for a stacked bar chart series
  */
public class StackedBarSeries extends VerticalStackedSeriesBase
{
	/**
	 * The same object goes to super; it is kept here with its narrower type, so getImplementation
	 * needs no cast.
	 */
	private StackedBarSeriesImplementation implementation;

	StackedBarSeriesImplementation getImplementation()
	{
		return implementation;
	}

	// Derived classes call this to pass an alternate implementation.
	StackedBarSeries(StackedBarSeriesImplementation implementation)	{ super(implementation); this.implementation = implementation; }

	public StackedBarSeries() { this(new StackedBarSeriesImplementation()); }


	/**
	  * Gets or sets the X radius
	  */
	public double getRadiusX() { return this.getImplementation().getRadiusX(); }
	public void setRadiusX(double value) { this.getImplementation().setRadiusX(value); }


	/**
	  * Gets or sets the Y radius
	  */
	public double getRadiusY() { return this.getImplementation().getRadiusY(); }
	public void setRadiusY(double value) { this.getImplementation().setRadiusY(value); }

	public boolean scrollIntoView(Object item) { return this.getImplementation().scrollIntoView(item); }

	/**
	 * The public graphics Point is converted to the internal point type before the lookup.
	 */
	public int getItemIndex(com.lorvotor.graphics.Point point) { return this.getImplementation().getItemIndex(APIConverters.convertPoint(point)); }

	public Object getItem(com.lorvotor.graphics.Point point) { return this.getImplementation().getItem(APIConverters.convertPoint(point)); }

	public double getItemSpan() { return this.getImplementation().getItemSpan(); }

}
