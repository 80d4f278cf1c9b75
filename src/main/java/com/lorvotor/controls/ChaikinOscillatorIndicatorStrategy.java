package com.lorvotor.controls;

/**
 * Computes the Chaikin oscillator: the short-period EMA of the accumulation/distribution stream
 * minus the long-period EMA of that same stream.
 */
class ChaikinOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
	private StreamingIndicatorCalculationStrategy _accumulationDistributionStrategy;

	/**
	 * Gets or sets the strategy for calculating the AD indicator.
	 * 
	 * @param value
	 * The strategy for calculating the AD indicator.
	 * @return The strategy for calculating the AD indicator.
	 */
	public StreamingIndicatorCalculationStrategy setAccumulationDistributionStrategy(StreamingIndicatorCalculationStrategy value)
	{
		this._accumulationDistributionStrategy = value;

		return value;
	}
	
	/**
	 * Gets the strategy for calculating the AD indicator.
	 * 
	 * @return The strategy for calculating the AD indicator.
	 */
	public StreamingIndicatorCalculationStrategy getAccumulationDistributionStrategy()
	{
		return this._accumulationDistributionStrategy;
	}

	/**
	 * Initializes a new instance of the ChaikinOscillatorIndicatorStrategy class.
	 *
	 */
	public ChaikinOscillatorIndicatorStrategy()
	{
		// Both basedOn and calculateIndicator read this strategy, so a replacement set later is
		// used by both.
		setAccumulationDistributionStrategy(new AccumulationDistributionIndicatorStrategy());
	}

	/**
	 * Gets the columns which this Strategy requires to do it's calculation.
	 * 
	 * @param dataSource The reference DataSource to this calculation.
	 * @param calculations The global calculations for the strategies.
	 * @return The names of the required columns.
	 */
	// override
	public  IList__1<String> basedOn(
		final FinancialCalculationDataSource dataSource,
		final FinancialCalculationSupportingCalculations calculations)
	{
		// The AD columns and the EMA columns are appended as they come, so the list may hold the
		// same name twice.
		List__1<String> result = new List__1<String>(new TypeInfo(String.class));
		//the calc requires the AD indicator
		result.addRange((IEnumerable__1<String>)this.getAccumulationDistributionStrategy().basedOn(dataSource, calculations));
		//the calc direcetly requires the ema for the short and long periods
		result.addRange((IEnumerable__1<String>)calculations.getEMA().getBasedOn());

		return result;
	}

	/**
	 * Calculates the actual indicator values based on the source columns.
	 * 
	 * @param dataSource The reference DataSource to this calculation.
	 * @param calculations The global calculations for the strategies.
	 * @return True if the indicator was successfully to calculate; otherwise, False.
	 */
	// override
	public  boolean calculateIndicator(
		final FinancialCalculationDataSource dataSource,
		final FinancialCalculationSupportingCalculations calculations)
	{
		//the output column of the indicator
		IList__1<Double> indicator = dataSource.getIndicatorColumn();

		//The source data is the ADI data
		IEnumerable__1<Double> input = this.getAccumulationDistributionStrategy().provideStream(dataSource, calculations);

		//Short EMA of AD indicator
		IEnumerable__1<Double> shortEMA = calculations.getEMA().getStrategy().invoke(input, dataSource.getShortPeriod());
		//Long EMA of AD indicator
		IEnumerable__1<Double> longEMA = calculations.getEMA().getStrategy().invoke(input, dataSource.getLongPeriod());
		//set the final values

		IEnumerator__1<Double> shortEnumerator = shortEMA.getEnumerator();
		// Both EMAs are built from the same AD input, one per period.
		IEnumerator__1<Double> longEnumerator = longEMA.getEnumerator();
		int index = 0;

		// Stops at the end of the shorter EMA stream, and rows after that are left unchanged.
		// Because && short-circuits, the long enumerator is not advanced on the final failed
		// check.
		while (shortEnumerator.moveNext() && longEnumerator.moveNext())
		{
			// For example, a short EMA of 12.5 and a long EMA of 10.0 give 2.5.
			double value = shortEnumerator.getCurrent() - longEnumerator.getCurrent();
			indicator.setItem(index, value);
			index++;
		}

		// Always reports success and never checks how many rows were written.
		return true;
	}
}
