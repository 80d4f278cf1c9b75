/*
 * Builds a windowed ratio sum into the indicator column. Each row's high minus low range is
 * smoothed once with the supporting EMA strategy at period 9, then smoothed again. The
 * single-smoothed to double-smoothed ratio is summed over the last 9 rows. basedOn names the high
 * and low columns plus the EMA's own inputs.
 */
package com.lorvotor.controls;

class MassIndexIndicatorStrategy extends IndicatorCalculationStrategy
{
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1(new TypeInfo(String.class));

		list.add("HighColumn");
		list.add("LowColumn");

		list.addRange(supportingCalculations.getEMA().getBasedOn());

		return list;
	}  

	protected DoubleList highLowRange(IList__1<Double> highList, IList__1<Double> lowList)
	{
		DoubleList doubleList = new DoubleList();

		// Stops at the shorter of the two columns, so the range list is only as long as both
		// columns are.
		for (int i = 0; i < Math.min(highList.getCount(), lowList.getCount()); i++)
		{
			doubleList.add(highList.getItem(i) - lowList.getItem(i));
		}

		return doubleList;
	}

	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IList__1<Double> highList = dataSource.getHighColumn();
		IList__1<Double> lowList = dataSource.getLowColumn();
		IList__1<Double> massIndexList = dataSource.getIndicatorColumn();

		final int period = 9;

		IEnumerator__1<Double> eaItterator = supportingCalculations.getEMA().getStrategy().invoke(ListCaster.toIEnumerableDouble(highLowRange(highList, lowList)), period).getEnumerator();
		IEnumerator__1<Double> eaEaItterator = supportingCalculations.getEMA().getStrategy().invoke(supportingCalculations.getEMA().getStrategy().invoke(ListCaster.toIEnumerableDouble(highLowRange(highList, lowList)), period), period).getEnumerator();

		// running sum of the ratios over the last period values
		double sum = 0;
		// Ring buffer of the last 9 ratios. Slot i % 9 holds the ratio from 9 rows earlier, which
		// is subtracted before the new one is added; at row 9, for example, the row 0 ratio leaves
		// the sum. Rows 0 to 8 subtract zeros, so their sums cover fewer than 9 ratios.
		double[] past = new double[period];
		for (int i = 0; i < period; i++)
		{
	    	past[i] = 0;
		}

		for (int i = 0; i < massIndexList.getCount(); i++)
		{

			int position = i % period;

			sum -= past[position];

			eaItterator.moveNext();
			eaEaItterator.moveNext();
			double dif = supportingCalculations.getMakeSafe().invoke(eaItterator.getCurrent().doubleValue() / eaEaItterator.getCurrent().doubleValue());

			sum += dif;

			massIndexList.setItem(i, sum);
			past[position] = dif;
		}

		return true;
	}
}
