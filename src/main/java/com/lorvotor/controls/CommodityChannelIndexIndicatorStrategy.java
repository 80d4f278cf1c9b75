package com.lorvotor.controls;

class CommodityChannelIndexIndicatorStrategy extends IndicatorCalculationStrategy
{
	/**
     * Returns a list of columns that this indicator is based on. This should be the input of the supporting calculations,
     * not the price column. Price columns should be excluded
     */		
	@Override	
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> retVal = new List__1<String>(new TypeInfo(String.class));
		retVal.addRange(dataSource.getTypicalColumn().getBasedOn());
		retVal.addRange(supportingCalculations.getSMA().getBasedOn());
		return retVal;
	}								

	@Override	
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
	
			// The period must be at least 1. Zero makes the modulo below throw
			// ArithmeticException, and a negative value fails the array allocation.
			int lookbackWindow = dataSource.getPeriod();
			IEnumerable__1 tp = dataSource.getTypicalColumn();
			
			IList__1 output = dataSource.getIndicatorColumn();
			
			// Calculate the SMA of the typical price
			IEnumerable__1<Double> sma = supportingCalculations.getSMA().getStrategy().invoke(tp, lookbackWindow);
			IEnumerator__1<Double> smaEnumerator = sma.getEnumerator();
			
			IEnumerator__1 tpEnumerator = tp.getEnumerator();
			// This is a ring buffer of the last lookbackWindow typical prices. Slots not yet
			// filled stay 0 and still count in the mean deviation.
			double[] rv = new double[lookbackWindow];
			// The residual vector is size lookbackWindow
			for(int i = 0; i < lookbackWindow; i++){
				rv[i] = 0;
			}
			
			int count = 0;
			
			// Now use the supporting calculation data source to calculate actual value for each entry
			while(tpEnumerator.moveNext() && smaEnumerator.moveNext())
			{
				// With period 3, row 4 overwrites slot 1 (4 % 3), replacing row 1's price.
				rv[count % lookbackWindow] = (double)tpEnumerator.getCurrent();
				double sum = 0.0;
				
				for(int i = 0; i < lookbackWindow; i++){
					sum += Math.abs(smaEnumerator.getCurrent() - rv[i]);
				}
				double meanDeviation = sum / (double)lookbackWindow;
				
				// 0.015 is the standard CCI scaling constant. A flat window gives meanDeviation 0,
				// so cci is infinite or NaN before makeSafe is applied.
				double cci = ((double)tpEnumerator.getCurrent() - smaEnumerator.getCurrent()) / (meanDeviation * 0.015);
				
				output.setItem(count, supportingCalculations.getMakeSafe().invoke(cci));
			
				count += 1;
			}
			
			
	return true;
	}

}
