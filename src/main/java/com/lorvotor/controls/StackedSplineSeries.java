package com.lorvotor.controls;

/**
 * Represents a series that plots a series of values as stacked splined line
 * curves.
 */
public class StackedSplineSeries extends HorizontalStackedSeriesBase {
	/**
	 * Typed reference to the same implementation object passed to the base constructor.
	 */
	private StackedSplineSeriesImplementation stackedSplineImplementation;

	@Override
	StackedSplineSeriesImplementation getImplementation() {
		return stackedSplineImplementation;
	}
	
	/**
	 * Constructs an instance of the StackedSplineSeries class.
	 */
	public StackedSplineSeries() {
		this(new StackedSplineSeriesImplementation());
	}

	/**
	 * The public constructor goes through here, so the base class and this field always share one
	 * implementation.
	 */
	StackedSplineSeries(
			StackedSplineSeriesImplementation fusedImplementation) {
		super(fusedImplementation);
		stackedSplineImplementation = fusedImplementation;
	}
}
