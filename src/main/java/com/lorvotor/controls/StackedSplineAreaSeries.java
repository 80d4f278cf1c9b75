package com.lorvotor.controls;

/**
 * Represents a series that plots a series of values as stacked splined area
 * curves.
 */
public class StackedSplineAreaSeries extends HorizontalStackedSeriesBase {
	/**
	 * Typed reference to the same implementation object passed to the base constructor.
	 */
	private StackedSplineAreaSeriesImplementation stackedSplineAreaImplementation;

	@Override
	StackedSplineAreaSeriesImplementation getImplementation() {
		return stackedSplineAreaImplementation;
	}
	
	/**
	 * Constructs an instance of the StackedSplineAreaSeries class.
	 */
	public StackedSplineAreaSeries() {
		this(new StackedSplineAreaSeriesImplementation());
	}

	/**
	 * The public constructor goes through here, so the base class and this field always share one
	 * implementation.
	 */
	StackedSplineAreaSeries(
			StackedSplineAreaSeriesImplementation fusedImplementation) {
		super(fusedImplementation);
		stackedSplineAreaImplementation = fusedImplementation;
	}
}
