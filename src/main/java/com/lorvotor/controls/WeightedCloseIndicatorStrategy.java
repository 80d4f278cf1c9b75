/*
 * Computes each item's weighted close as (high + low + 2 × close) / 4; for example, high 12, low 8
 * and close 10 give (12 + 8 + 20) / 4 = 10. basedOn names the three input columns the calculation
 * reads.
 */
package com.lorvotor.controls;

class WeightedCloseIndicatorStrategy extends ItemwiseIndicatorCalculationStrategy
{
	public WeightedCloseIndicatorStrategy()
	{
	}

	public IList__1<String> basedOn(FinancialCalculationDataSource fcds, FinancialCalculationSupportingCalculations fcsc)
	{
		List__1<String> l = new List__1<String>(new TypeInfo(String.class));
		l.add("HighColumn");
		l.add("LowColumn");
		l.add("CloseColumn");
		return l;
	}
	public boolean calculateIndicatorItem(FinancialCalculationDataSource fcds, FinancialCalculationSupportingCalculations fcsd, int i)
	{
		fcds.getIndicatorColumn().setItem(i, (fcds.getHighColumn().getItem(i) + fcds.getLowColumn().getItem(i) + fcds.getCloseColumn().getItem(i) * 2) / 4);
		return true;
	}
}
