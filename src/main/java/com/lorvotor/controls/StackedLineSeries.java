package com.lorvotor.controls;

/**
* Renders a stacked line graph, that adjusts to the sum of values in other series.
* 
*/
public class StackedLineSeries extends HorizontalStackedSeriesBase {
	private StackedLineSeriesImplementation implementation;
	@Override
	StackedLineSeriesImplementation getImplementation() {
		return this.implementation;
	}

	/**
	* Initializes an instance of StackedLineSeries
	* 
	*/
	public StackedLineSeries() 
	{
		this(new StackedLineSeriesImplementation());
	}
	
	/**
	 * Package-private so a caller can supply the implementation. The same instance is kept
	 * narrowed for getImplementation.
	 */
	StackedLineSeries(StackedLineSeriesImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}
}
