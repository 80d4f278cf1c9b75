/*
 * Fills the indicator column with the STDEV supporting calculation run over the close column and
 * the data source's period. Each value passes through MakeSafe, so a NaN or infinite deviation is
 * stored as 0.
 */
package com.lorvotor.controls;

/**
 * The standard deviation of the close over the last Period rows.
 */
class StandardDeviationIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> columns = new List__1<String>(new TypeInfo(String.class));
		columns.add("CloseColumn");
		// The STDEV calculation's own columns join the close column, so validateBasedOn checks
		// every column the calculation reads before it runs.
		columns.addRange(supportingCalculations.getSTDEV().getBasedOn());
		return columns;
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerator__1<Double> deviation = supportingCalculations.getSTDEV().getStrategy().invoke(dataSource.getCloseColumn(), dataSource.getPeriod()).getEnumerator();
		int i = 0;
		// Rows are written from 0 upward in the order the deviation yields them, one row per
		// value.
		while (deviation.moveNext())
		{
			dataSource.getIndicatorColumn().setItem(i, supportingCalculations.getMakeSafe().invoke(deviation.getCurrent()));
			i++;
		}
		return true;
	}
}
