/*
 * basedOn names the four input columns the calculation reads. provideStream yields the running
 * totals lazily, one per row. calculateIndicator drains that stream and writes row i of the
 * indicator column. Each enumerator has its own index and total, so every getEnumerator call
 * starts again from row 0 and total 0.
 */
package com.lorvotor.controls;

/**
 * Accumulation/distribution: a running total of each row's volume weighted by where the close
 * lies in the row's range, ((close - low) - (high - close)) / (high - low), from -1 at the low to
 * 1 at the high. For example, high 12, low 8, close 11 and volume 100 add 50.
 */
class AccumulationDistributionIndicatorStrategy extends StreamingIndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> columns = new List__1<String>(new TypeInfo(String.class));
		columns.add("HighColumn");
		columns.add("LowColumn");
		columns.add("CloseColumn");
		columns.add("VolumeColumn");
		return columns;
	}

	@Override
	public IEnumerable__1<Double> provideStream(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
		{
			@Override
			public IEnumerator getEnumeratorObject()
			{
				return getEnumerator();
			}

			@Override
			public IEnumerator__1<Double> getEnumerator()
			{
				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{
					private int _index = -1;
					private double _total = 0.0;

					@Override
					public boolean moveNext()
					{
						// Stops once every row has been read; an empty source yields no values.
						if (_index + 1 >= dataSource.getCount())
						{
							return false;
						}
						_index++;
						double high = dataSource.getHighColumn().getItem(_index);
						double low = dataSource.getLowColumn().getItem(_index);
						double close = dataSource.getCloseColumn().getItem(_index);
						// When high equals low, the division is by zero. Both the multiplier and
						// the weighted volume go through makeSafe before they reach the total.
						double multiplier = supportingCalculations.getMakeSafe().invoke(((close - low) - (high - close)) / (high - low));
						_total += supportingCalculations.getMakeSafe().invoke(multiplier * dataSource.getVolumeColumn().getItem(_index));
						return true;
					}

					@Override
					public Double getCurrent()
					{
						// Before the first moveNext this returns 0; after that it returns the
						// total up to and including the current row.
						return _total;
					}

					@Override
					public Object getCurrentObject()
					{
						return getCurrent();
					}
				};
			}
		};
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerator__1<Double> stream = provideStream(dataSource, supportingCalculations).getEnumerator();
		int i = 0;
		// Returns true whether or not there were rows to write.
		while (stream.moveNext())
		{
			dataSource.getIndicatorColumn().setItem(i, stream.getCurrent());
			i++;
		}
		return true;
	}
}
