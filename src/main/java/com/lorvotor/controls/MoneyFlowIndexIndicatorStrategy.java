package com.lorvotor.controls;

/**
 * Money flow index: the share, times 100, of the money flow (typical price times volume) over
 * the last Period rows that came on rows whose typical price rose, against the flow on rows
 * where it fell. Rows with an unchanged typical price, and the first row, count for neither.
 * For example, a flow of 300 on rises and 100 on falls gives 75.
 */
class MoneyFlowIndexIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> columns = new List__1<String>(new TypeInfo(String.class));
		columns.addRange(dataSource.getTypicalColumn().getBasedOn());
		columns.add("VolumeColumn");
		return columns;
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		int period = Math.max(1, dataSource.getPeriod());
		IList__1<Double> volume = dataSource.getVolumeColumn();
		IList__1<Double> indicator = dataSource.getIndicatorColumn();
		// The flows of the last period rows, as a ring buffer with running sums.
		double[] positive = new double[period];
		double[] negative = new double[period];
		double positiveSum = 0.0;
		double negativeSum = 0.0;
		double previousTypical = Double.NaN;
		IEnumerator__1<Double> typical = dataSource.getTypicalColumn().getEnumerator();
		int i = 0;
		while (typical.moveNext())
		{
			double price = typical.getCurrent();
			double flow = supportingCalculations.getMakeSafe().invoke(price * volume.getItem(i));
			int slot = i % period;
			positiveSum -= positive[slot];
			negativeSum -= negative[slot];
			positive[slot] = price > previousTypical ? flow : 0.0;
			negative[slot] = price < previousTypical ? flow : 0.0;
			positiveSum += positive[slot];
			negativeSum += negative[slot];
			indicator.setItem(i, supportingCalculations.getMakeSafe().invoke(100.0 * positiveSum / (positiveSum + negativeSum)));
			previousTypical = price;
			i++;
		}
		return true;
	}
}
