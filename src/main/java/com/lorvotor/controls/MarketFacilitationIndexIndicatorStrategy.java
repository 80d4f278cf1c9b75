/*
 * Computes each item as (high - low) / volume into the indicator column, passing the result
 * through the context's make-safe function first. For example, high 12, low 10 and volume 4 give
 * 0.5. It declares the high, low and volume columns as its inputs and reports success for every
 * index.
 */
package com.lorvotor.controls;

class MarketFacilitationIndexIndicatorStrategy extends ItemwiseIndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations context)
	{
		List__1<String> columns = new List__1<String> (new TypeInfo(String.class));
		columns.add("HighColumn");
		columns.add("LowColumn");
		columns.add("VolumeColumn");
		return columns;
	}

	@Override
	public boolean calculateIndicatorItem(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations context, int index)
	{
		ds.getIndicatorColumn().setItem(
					index,
					context.
						getMakeSafe().
						invoke((((double)ds.getHighColumn().getItem(index)
											-
											(double)ds.getLowColumn().getItem(index))
											/
							(double)ds.getVolumeColumn().getItem(index))));
		return true;
	}
}
