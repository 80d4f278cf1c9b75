/*
 * Computes the indicator by running the supporting EMA strategy over the source's true-range
 * series with the source period, then writes each smoothed value into the indicator column by
 * position. basedOn reports the columns this depends on: the true range's columns, followed by the
 * EMA's.
 */
package com.lorvotor.controls;

class AverageTrueRangeIndicatorStrategy extends IndicatorCalculationStrategy {
	public IList__1<String> basedOn(FinancialCalculationDataSource source,
			FinancialCalculationSupportingCalculations supportingCalculations) {

		List__1<String> columnNames = new List__1<String>(new TypeInfo(String.class));

		columnNames.addRange(source.getTrueRange().getBasedOn());
		columnNames.addRange(supportingCalculations.getEMA().getBasedOn());

		return columnNames;
	}

	public boolean calculateIndicator(
			FinancialCalculationDataSource source, FinancialCalculationSupportingCalculations supportingCalculations) {
		// Values are stored from index 0 upward, in the order the EMA result enumerates them, and
		// the method returns true in every case.
		IEnumerable__1<Double> result = supportingCalculations.getEMA().getStrategy().invoke(source.getTrueRange(), source.getPeriod());

		int i = 0;
		IEnumerator__1<Double> enumerator = result.getEnumerator();
		while (enumerator.moveNext())
		{
			source.getIndicatorColumn().setItem(i, enumerator.getCurrent().doubleValue());
			i++;
		}


		return true;
	}
}
