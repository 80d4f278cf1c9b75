/*
 * Turns a per-item strategy into a whole-range indicator calculation. basedOn passes straight
 * through to the item strategy, and calculateIndicator calls calculateIndicatorItem once for each
 * index in the data source's calculate range. An item strategy must be set before either method is
 * called.
 */
package com.lorvotor.controls;

class ItemwiseStrategyCalculationStrategy extends IndicatorCalculationStrategy
{
	//region ItemwiseStrategy
	private ItemwiseIndicatorCalculationStrategy _itemwiseStrategy;
	public ItemwiseIndicatorCalculationStrategy setItemwiseStrategy(ItemwiseIndicatorCalculationStrategy value)
	{
		this._itemwiseStrategy = value;
		return value;
	}
	public ItemwiseIndicatorCalculationStrategy getItemwiseStrategy()
	{
		return this._itemwiseStrategy;
	}
	//endregion

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return this.getItemwiseStrategy().basedOn(dataSource, supportingCalculations);
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		boolean success = true;
		// The range runs from calculateFrom up to, but not including, calculateFrom +
		// calculateCount; for example, from 10 with a count of 3 visits 10, 11 and 12, and a count
		// of 0 returns true without calling the item strategy.
		for (int i = dataSource.getCalculateFrom(); i < dataSource.getCalculateFrom() + dataSource.getCalculateCount(); i++)
		{
			success = this.getItemwiseStrategy().calculateIndicatorItem(dataSource, supportingCalculations, i);

			// Stops at the first item that fails, and any later items are not attempted.
			if (!success)
				return false;
		}
		return success;
	}
}
