/*
 * Computes Bollinger band width for each row as the band spread divided by the moving average of
 * the typical price. It reads the period and multiplier from the data source and the SMA and
 * standard deviation strategies from the supporting-calculation cache.
 */
package com.lorvotor.controls;

class BollingerBandWidthIndicatorStrategy extends IndicatorCalculationStrategy 
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource source, FinancialCalculationSupportingCalculations cache)
	{
		List__1<String> ret = new List__1<String>(new TypeInfo(String.class));
		// Dependencies are the typical column's inputs plus those of the SMA and STDEV
		// calculations.
		ret.addRange(source.getTypicalColumn().getBasedOn());
		ret.addRange(cache.getSMA().getBasedOn());
		ret.addRange(cache.getSTDEV().getBasedOn());
		return ret;
	}
	
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource source, FinancialCalculationSupportingCalculations cache)
	{
		IEnumerator__1<Double> smaEnumerator = cache.getSMA().getStrategy().invoke(source.getTypicalColumn(),source.getPeriod()).getEnumerator();
		IEnumerator__1<Double> stdevEnumerator = cache.getSTDEV().getStrategy().invoke(source.getTypicalColumn(),source.getPeriod()).getEnumerator();
		
		double multiplier = source.getMultiplier();
		
		IList__1<Double> output = source.getIndicatorColumn();
		int i = 0;
		// Stops at the shorter of the two sequences; rows past that point are left unwritten.
		while (smaEnumerator.moveNext() && stdevEnumerator.moveNext())
		{
			double offset = stdevEnumerator.getCurrent() * multiplier;
			double upper = smaEnumerator.getCurrent() + offset;
			double lower = smaEnumerator.getCurrent() - offset;
			double middle = smaEnumerator.getCurrent();
			
			// Upper minus lower is 2*multiplier*stdev, so an SMA of 50, a stdev of 2.5 and a
			// multiplier of 2 give 10/50 = 0.2 before getMakeSafe.
			output.setItem(i,cache.getMakeSafe().invoke((upper - lower) / middle).doubleValue());
			i++;
		}
		return true;
	}
}
