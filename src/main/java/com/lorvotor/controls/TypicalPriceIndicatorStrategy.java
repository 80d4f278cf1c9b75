/*
 * Copies the data source's precomputed typical column into the indicator column row by row. It
 * reports that column's inputs as its own dependencies.
 */
package com.lorvotor.controls;

/**
 * The typical price of each row, (high + low + close) / 3. For example, 12, 8 and 10 give 10.
 */
class TypicalPriceIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return dataSource.getTypicalColumn().getBasedOn();
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerator__1<Double> typical = dataSource.getTypicalColumn().getEnumerator();
		// i tracks the row, so indicator row i receives typical value i. The method returns true
		// after the copy.
		int i = 0;
		while (typical.moveNext())
		{
			dataSource.getIndicatorColumn().setItem(i, typical.getCurrent());
			i++;
		}
		return true;
	}
}
