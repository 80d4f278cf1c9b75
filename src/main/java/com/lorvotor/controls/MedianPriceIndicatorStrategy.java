/*
 * Fills indicator row i with the midpoint of that row's high and low, so high 12 and low 8 give
 * 10. basedOn reports only those two columns.
 */
package com.lorvotor.controls;

class MedianPriceIndicatorStrategy extends ItemwiseIndicatorCalculationStrategy
{
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1(new TypeInfo(String.class));

		list.add("HighColumn");
		list.add("LowColumn");

		return list;
	}  

	public boolean calculateIndicatorItem(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations, int i)
	{
		dataSource.getIndicatorColumn().setItem(i, (dataSource.getHighColumn().getItem(i) + dataSource.getLowColumn().getItem(i)) / 2);

		return true;
	}
}
