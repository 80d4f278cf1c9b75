/*
 * Fills the indicator column with fast stochastic values by passing on the stream of a %K
 * streaming strategy. The constructor creates that %K strategy, and setPercentKStrategy can
 * replace it before a calculation runs. basedOn reports the same input names as %K, and
 * calculateIndicator copies each streamed value into the column in order.
 */
package com.lorvotor.controls;

///	<summary>
///	An implementation of the fast stochastic oscillator indicator calculation strategy.
///	</summary>
class FastStochasticOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
	// Fast Stochastic %K strategy
	private StreamingIndicatorCalculationStrategy _percentKStrategy;

	public StreamingIndicatorCalculationStrategy setPercentKStrategy(StreamingIndicatorCalculationStrategy value)
	{
		this._percentKStrategy = value;
		return value;
	}

	public StreamingIndicatorCalculationStrategy getPercentKStrategy()
	{
		return this._percentKStrategy;
	}

	public FastStochasticOscillatorIndicatorStrategy()
	{
		this.setPercentKStrategy(new PercentKCalculationStrategy());
	}

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource source, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		// The %K names are copied into a new list rather than returning the %K list itself.
		list.addRange(this.getPercentKStrategy().basedOn(source, supportingCalculations));
		return list;
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource source, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerator__1<Double> percentKEnumerator = null;
		percentKEnumerator = this.getPercentKStrategy().provideStream(source, supportingCalculations).getEnumerator();

		// The nth streamed value goes to column slot n, starting at 0; slots past the end of the
		// stream are not written here.
		int index = 0;
		while (percentKEnumerator.moveNext())
		{
			double percentKValue = percentKEnumerator.getCurrent().doubleValue();

			source.getIndicatorColumn().setItem(index, percentKValue);
			index++;
		}

		// Returns true for any stream length, including an empty stream.
		return true;
	}
}
