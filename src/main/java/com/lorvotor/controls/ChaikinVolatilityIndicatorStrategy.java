package com.lorvotor.controls;

/**
 * Takes an EMA of each row's High-Low range, then compares it with the EMA value from Period rows
 * earlier.
 */
class ChaikinVolatilityIndicatorStrategy extends IndicatorCalculationStrategy
{
	/**
	 * Gets the columns which this Strategy requires to do it's calculation.
	 * 
	 * @param dataSource The reference DataSource to this calculation.
	 * @param calculations The global calculations for the strategies.
	 * @return The names of the required columns.
	 */
	// override
	public IList__1<String> basedOn(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations calculations)
	{
		List__1<String> result = new List__1<String>(new TypeInfo(String.class));
		//the strategy uses High and Low columns of the source data
		result.add("HighColumn");
		result.add("LowColumn");
		//the strategy requires Ema indicator calculation
		result.addRange(calculations.getEMA().getBasedOn());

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
	public boolean calculateIndicator(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations calculations)
	{
		// get source for EMA - High-Low=Range
		IEnumerable__1<Double> toEma = calculations.getToEnumerable().invoke(new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				// For example, High 105 and Low 100 give a range of 5.
				return dataSource.getHighColumn().getItem(i) - dataSource.getLowColumn().getItem(i);
			}
		}, dataSource.getCount());
		//get EMA enumerator
		IEnumerator__1<Double> emaEnum = (calculations.getEMA().getStrategy().invoke(toEma, dataSource.getPeriod())).getEnumerator();
		// get the indicator column
		IList__1<Double> indicator = dataSource.getIndicatorColumn();
		int calculatedIndex = 0;
		//queue for the periods
		double[] queue = new double[dataSource.getPeriod()];
		for (int index = 0; index < dataSource.getPeriod(); index++)
		{
			queue[index] = 0d;
		}
		//loop through the EMA items
		while (emaEnum.moveNext())
		{
			//get the queue index
			int queueIndex = calculatedIndex % dataSource.getPeriod();
			//calculate ChaikinVolatilityIndicator value
			double value = calculations.getMakeSafe().invoke(((emaEnum.getCurrent() - queue[queueIndex]) / queue[queueIndex] * 100));
			// if the current index is bellow the period value, then set 0, else set value
			if (calculatedIndex < dataSource.getPeriod())
				indicator.setItem(calculatedIndex, 0d);
			else
				indicator.setItem(calculatedIndex, value);
			//store current item
			queue[queueIndex] = emaEnum.getCurrent();
			// increase current calculated index
			calculatedIndex++;
		}

		// Always reports success.
		return true;
	}
}
