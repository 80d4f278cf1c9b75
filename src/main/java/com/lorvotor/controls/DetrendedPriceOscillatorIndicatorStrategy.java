package com.lorvotor.controls;

class DetrendedPriceOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(
		FinancialCalculationDataSource source, 
		FinancialCalculationSupportingCalculations allCalculations)
	{
		List__1<String> basedOnColumns = new List__1<String>(new TypeInfo(String.class));
		// The close column comes first, followed by whatever columns the SMA itself depends on.
		basedOnColumns.add("CloseColumn");
		// based on allCalculations supporting calculations depends on types 
		// of the supporting calculation.Most supporting calculations depend on close
		basedOnColumns.addRange(allCalculations.getSMA().getBasedOn());

		return basedOnColumns;
	}
	
	@Override
	public boolean calculateIndicator(
		FinancialCalculationDataSource source, 
		FinancialCalculationSupportingCalculations allCalculations)
	{
		// Detrended Price Oscillator is an indicator designed to remove trend from price and make it easier to identify cycles.						
		// It uses the formula to calculate buy and sell signals.						
		// DPO = Price - Simple Moving Average						
		// Detrended Price Oscillator is calculated in two steps:						
		// 1.Calculate Simple Moving Average.						
		// 2.Calculate DPO															
		
		
		int period = source.getPeriod();
		IList__1<Double> close = source.getCloseColumn();
		IList__1<Double> dpo = source.getIndicatorColumn();
		
		
		// SMA over the close column with the same period. One value is taken per output index,
		// starting at index 0.
		IEnumerator__1<Double> smaEnumerator = allCalculations.getSMA().getStrategy().
												invoke(close, period).getEnumerator();
		
		// Keep the last 'shift' = (period / 2 + 1) SMA values so they are subtracted with a lag.
		
		int shift = period / 2 + 1;
		// Ring buffer of 'shift' slots. Slot i % shift is read before it is overwritten, so the
		// value read was stored exactly 'shift' indices earlier.
		double[] lastSMA = new double[shift];
		for (int i = 0; i < lastSMA.length; i++)
		{
			lastSMA[i] = 0.0;
		}

		// Detrended Price Oscillator is not defined for the first 'shift + 1' points.						
		// If we cannot gather 'shift + 1' points from the source, we will stop at the end of the source.					
		for (int i = 0; i < Math.min(shift + 1, dpo.getCount()); ++i)
		{
			int index = i % shift;
			// Indices 0 through shift are set to 0.
			dpo.setItem(i , 0.0);
			smaEnumerator.moveNext();
			lastSMA[index] = smaEnumerator.getCurrent().doubleValue();
		}

		// Example with period 20: shift = 11, and dpo[12] = close[12] - sma[1]. In general dpo[i]
		// uses the SMA value at position i - shift. With shift + 1 points or fewer this loop
		// does not run.
		for (int i = shift + 1; i < dpo.getCount(); ++i)
		{
			int index = i % shift;
			dpo.setItem(i , (double)close.getItem(i) - lastSMA[index]);
			smaEnumerator.moveNext();
			lastSMA[index] = smaEnumerator.getCurrent().doubleValue();
		}
		
		// Always reports success, including for short sources where only zeros were written.
		return true;
	}
}
