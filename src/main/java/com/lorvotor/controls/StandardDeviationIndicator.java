package com.lorvotor.controls;

/**
 * Represents a technical indicator used to measure the volatility.
 */
public class StandardDeviationIndicator extends StrategyBasedIndicator {
	/**
	 * Typed reference to the same implementation object passed to the base constructor. The period
	 * is read from and stored on it.
	 */
	private StandardDeviationIndicatorImplementation standardDeviationImplementation;

	@Override
	StandardDeviationIndicatorImplementation getImplementation() {
		return standardDeviationImplementation;
	}
	
	/**
	 * Creates an instance of the StandardDeviationIndicator class.
	 */
	public StandardDeviationIndicator() {
		this(new StandardDeviationIndicatorImplementation());
	}

	StandardDeviationIndicator(
			StandardDeviationIndicatorImplementation fusedImplementation) {
		super(fusedImplementation);
		standardDeviationImplementation = fusedImplementation;
	}

	/**
	 * Gets the number of data records considered in the calculation.
	 */
	public int getPeriod() {
		return standardDeviationImplementation.getPeriod();
	}

	/**
	 * Sets the number of data records considered in the calculation.
	 */
	public void setPeriod(int value) {
		standardDeviationImplementation.setPeriod(value);
	}
}
