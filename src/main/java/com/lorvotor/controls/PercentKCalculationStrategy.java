/*
 * Computes a percent-K stochastic value for each source item: where the close sits between the
 * lowest low and the highest high of a trailing window, times 100. provideStream returns a lazy
 * sequence, and nothing is read from the data source until it is enumerated. Each getEnumerator
 * call builds its own ProvideStreamState and state-machine enumerator, and moveNext yields one
 * value per item in index order. calculateIndicator drains that sequence into the indicator
 * column, and basedOn names the three input columns it reads.
 */
package com.lorvotor.controls;

class PercentKCalculationStrategy extends StreamingIndicatorCalculationStrategy
{
	
	/**
	 * @exclude
	 */	
	@Override
	public IList__1<String> basedOn(final FinancialCalculationDataSource dataSource, final FinancialCalculationSupportingCalculations supportingCalculations)
	{
		// The names tell the caller which inputs this indicator reads: high and low for the window
		// extremes, and close for the value placed between them.
		List__1<String> basedOn = new List__1<String>(new TypeInfo(String.class));
		basedOn.add("HighColumn");
		basedOn.add("LowColumn");
		basedOn.add("CloseColumn");
		return basedOn;
	}
	
	@Override
	public IEnumerable__1<Double> provideStream( final FinancialCalculationDataSource dataSource,  
			final FinancialCalculationSupportingCalculations supportingCalculations) 
	{
		final EnumerableImpl__1<Double> stream = new EnumerableImpl__1<Double>(new TypeInfo(Double.class)) 
		{			
			@Override
			public IEnumerator getEnumeratorObject()
			{
				return getEnumerator();
			}

			@Override
			public IEnumerator__1<Double> getEnumerator()
			{
				// A fresh state object per enumerator keeps two enumerations of the same stream
				// from sharing position or window extremes. It also captures the final parameters
				// for later moveNext calls.
				final ProvideStreamState closure = new ProvideStreamState();
				closure.dataSource = dataSource;
				closure.supportingCalculations = supportingCalculations;

				EnumeratorImpl__1<Double> enumerator = new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{
					// States: 0 = not started, 1 = compute value for item i, 2 = advance to next item, -2 = finished.
					@Override
					public boolean moveNext()
					{
						while (true)
						{
							switch (this.state) 
							{
								case -2:
								{
										return false;
								}
								case 0: 
								{
										// Period and the high and low columns are read once, on
										// the first moveNext. Count and the close column are read
										// again at every step.
										closure.period = closure.dataSource.getPeriod();
										closure.highColumn = closure.dataSource.getHighColumn();
										closure.lowColumn = closure.dataSource.getLowColumn();
										closure.i = 0;
										this.state = 1;
										break;
								} 
								case 1: 
								{
										// On an empty source the first call ends here, and state
										// -2 makes every later call return false without touching
										// the source.
										if (!(closure.i < closure.dataSource.getCount())) 
										{
											this.state = -2;
											return false;
										}
										// The window runs from item i back to item i-ago+1. For
										// example, period 14 and i 5 give ago 6 and items 5 down
										// to 0. At i 0 the window holds item 0.
										closure.ago = Math.min(closure.period, closure.i + 1);
										// The extremes start at opposite ends, so the first
										// non-NaN value in the window replaces each one; NaN items
										// are skipped. For example, highs 10, NaN, 12 give
										// highestHigh 12.
										closure.highestHigh = -Double.MAX_VALUE;
										closure.lowestLow = Double.MAX_VALUE;
										for (closure.j = 0; closure.j < closure.ago; closure.j++)
										{
											if (!Double.isNaN(closure.highColumn.getItem(closure.i - closure.j).doubleValue())) 
											{
												closure.highestHigh = Math.max(closure.highestHigh, closure.highColumn.getItem(closure.i - closure.j).doubleValue());
											}
											if (!Double.isNaN(closure.lowColumn.getItem(closure.i - closure.j).doubleValue())) 
											{
												closure.lowestLow = Math.min(closure.lowestLow, closure.lowColumn.getItem(closure.i - closure.j).doubleValue());
											}
										}
										double close = closure.dataSource.getCloseColumn().getItem(closure.i);
										// For example, lowest low 8, highest high 12 and close 11
										// give (11 - 8) / (12 - 8) * 100 = 75, and that is passed
										// through makeSafe before it becomes current.
										current = closure.supportingCalculations.getMakeSafe().invoke((close - closure.lowestLow) / (closure.highestHigh - closure.lowestLow) * 100.0);
										// Item i is not advanced until the next moveNext, so
										// getCurrent keeps returning this item's value in between.
										this.state = 2;
										return true;
								} 
								case 2: 
								{
										closure.i++;
										this.state = 1;
										break;
								} 
								default:
								{
										return false;
								}
							}
						}
					}

					@Override
					public Object getCurrentObject() 
					{
						return current;
					}
					
					@Override
					public Double getCurrent() 
					{
						return current;
					}
					
					// Starting at 0 makes the first moveNext run the setup branch before any value
					// is computed.
					public int state = 0;

	                public Double current;
				};
			
				return enumerator;
			}
		};
		return stream;
	};

	/**
	 * @exclude
	 */	
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		// The k-th value of the stream is written at index k, so each result lands at the same
		// index as its source item; the method always returns true.
		IEnumerable__1<Double> stream = provideStream(dataSource, supportingCalculations);
		int i = 0;
		
		IEnumerator__1<Double> streamEnum = stream.getEnumerator();
		while(streamEnum.moveNext())
		{
			double result = streamEnum.getCurrent().doubleValue();
			dataSource.getIndicatorColumn().setItem(i, result);
			i++;
		}
				
        return true;
	}
	/**
	 * The loop counters and window extremes are held as fields, not locals, so they survive
	 * between moveNext calls when the enumerator resumes after yielding a value.
	 */
	class ProvideStreamState {
	    public FinancialCalculationDataSource dataSource;
	    public int period;
	    public FinancialCalculationSupportingCalculations supportingCalculations;
	    public int i;
	    public int ago;
	    public int j;
	    public IList__1<Double> highColumn;
	    public IList__1<Double> lowColumn;
	    public double lowestLow;
	    public double highestHigh;

	    public ProvideStreamState() {
	    }
	}
}
