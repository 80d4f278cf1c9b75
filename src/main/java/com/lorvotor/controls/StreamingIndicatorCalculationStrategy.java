package com.lorvotor.controls;

/**
 * A strategy whose values can also be read as a lazy stream, one per data row, so another
 * strategy can build on them.
 */
abstract class StreamingIndicatorCalculationStrategy extends IndicatorCalculationStrategy
{
	public abstract IEnumerable__1<Double> provideStream(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);
}
