package com.lorvotor.controls;

/**
 * A strategy whose value for a row depends on that row only.
 */
abstract class ItemwiseIndicatorCalculationStrategy
{
	public abstract IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);

	public abstract boolean calculateIndicatorItem(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations, int index);
}
