/*
 * Computes the Force Index indicator. A lazily evaluated sequence gives 0 for the first bar, then
 * volume times the change in close from the previous bar. calculateIndicator can smooth that
 * sequence with the supporting EMA strategy before writing it into the data source's indicator
 * column. basedOn lists the close and volume columns plus the EMA's own inputs. The columns are
 * read only when enumeration starts, so they must be set on the data source before
 * calculateIndicator enumerates the sequence.
 */
package com.lorvotor.controls;

class ForceIndexIndicatorStrategy extends IndicatorCalculationStrategy
{

	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations scs)
	{
		List__1<String> basedOnList = new List__1<String>(new TypeInfo(String.class));
		basedOnList.add("CloseColumn");
		basedOnList.add("VolumeColumn");
		// Smoothing goes through the EMA strategy in calculateIndicator, so the EMA's own inputs
		// are added to this indicator's dependencies.
		basedOnList.addRange(scs.getEMA().getBasedOn());
		return basedOnList;
	}

	/**
	 * Holds the loop variables of one enumeration so they survive between moveNext calls of the
	 * state machine below.
	 */
	class ForceIndexClosure
	{
		public int count;
		public IList__1<Double> closeColumn;
		public IList__1<Double> volumeColumn;
		public IList__1<Double> indicatorColumn;
		public int i;
		public FinancialCalculationDataSource dataSource;
	}
	
	/**
	 * Returns a lazy sequence, and nothing is read from ds until a caller starts enumerating.
	 * Example: closes 10, 12, 11 with volumes 100, 200, 300 yield 0, then 200*(12-10)=400, then
	 * 300*(11-12)=-300.
	 */
	protected IEnumerable__1<Double> fI(final FinancialCalculationDataSource ds)
	{
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            public IEnumerator getEnumeratorObject() { return getEnumerator(); }
            public IEnumerator__1<Double> getEnumerator()
            {
                // each enumeration works on its own closure
                final ForceIndexClosure closure = new ForceIndexClosure();
                // Because each enumerator gets a fresh closure, enumerating twice starts again
                // from the first item and reads the columns again.
                closure.dataSource = ds;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    public int state = 0;

                    public Object getCurrentObject() { return current; }
                    public Double getCurrent() { return current; }
                    // state machine yielding 0 for the first item, then volume * price change
                    public boolean moveNext()
                    {
                        // States that only set the next state and continue do no work. The loop
                        // returns true only from states 5 and 9, and it stops with false once
                        // state becomes -2.
                        do
                        {
                            switch (state)
                            {
                            case -2:
                            	return false;
                            // The columns are fetched once, on the first moveNext call.
                            case 0:
                            	closure.count = 0;
                        		closure.closeColumn = closure.dataSource.getCloseColumn();
                        		closure.volumeColumn = closure.dataSource.getVolumeColumn();
                        		closure.indicatorColumn = closure.dataSource.getIndicatorColumn();
                        		state = 1;
                        		continue;
                            case 1:
                            	// If either column is null, count stays 0 and the sequence is
                            	// empty.
                            	if (closure.closeColumn != null && closure.volumeColumn != null)
        	                    {
        	                        state = 2;
        	                        continue;
        	                    }
                            	state = 3;
                            	continue;
                            case 2:
                            	// The shorter column bounds the output, so with mismatched lengths
                            	// no index goes past either list; for example, 5 closes and 3
                            	// volumes give 3 values.
                            	closure.count = java.lang.Math.min(closure.closeColumn.getCount(), closure.volumeColumn.getCount());
                            	state = 3;
                            	continue;
                            case 3:
                            	state = 4;
                            	continue;
                            case 4:
                            	if (closure.count > 0)
        	                    {
        	                        state = 5;
        	                        continue;
        	                    }
                            	state = 7;
                            	continue;
                            // The first bar has no previous close, so it yields 0 instead of being
                            // skipped, which keeps output positions aligned with input positions.
                            case 5:
                            	current = 0.0;
                            	state = 6;
                            	return true;
                            case 6:
                            	state = 7;
                            	continue;
                            case 7:
                            	state = 8;
                            	continue;
                            case 8:
                            	// Starts at 1 because each value needs the close at i - 1.
                            	closure.i = 1;
                            	state = 12;
                            	continue;
                            case 9:
                            	double volume = closure.volumeColumn.getItem(closure.i).doubleValue();
                            	double price = closure.closeColumn.getItem(closure.i).doubleValue();
                            	double priceDiff = price - closure.closeColumn.getItem(closure.i - 1).doubleValue();
                            	current = volume * priceDiff;
                            	state = 10;
                            	return true;
                            case 10:
                            	state = 11;
                            	continue;
                            case 11:
                            	closure.i++;
                            	state = 12;
                            	continue;
                            case 12:
                            	if (closure.i < closure.count)
        	                    {
        	                        state = 9;
        	                        continue;
        	                    }
                            	state = 13;
                            	continue;
                            // Setting -2 makes the do-while condition fail, and any later moveNext
                            // call hits case -2 and keeps returning false.
                            case 13:
                            	state = -2;
                            	continue;
                            default:
                            	break;
                            }
                        }
                        while (state > 0);
                        return false;
                    }

                };
            }
        };
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource ds, FinancialCalculationSupportingCalculations scs)
	{
		IEnumerable__1<Double> rawValues = fI(ds);
		int period = ds.getPeriod(); // selected period
		IList__1<Double> outputSeries = ds.getIndicatorColumn();
		// A period of 0 leaves the raw force values unsmoothed; any other period runs them through
		// the EMA strategy with that length.
		if (period != 0 && !java.lang.Double.isNaN(period) && !java.lang.Double.isInfinite(period)) // verify that the period is valid
			rawValues = scs.getEMA().getStrategy().invoke(rawValues, ds.getPeriod());
		// Results overwrite the indicator column from index 0 in sequence order, one slot per
		// yielded value; slots past the sequence length keep their earlier contents.
		int e = 0;
		IEnumerator__1<Double> v = rawValues.getEnumerator();
		while (v.moveNext())
			outputSeries.setItem(e++, v.getCurrent().doubleValue());
		// Reports success on every path.
		return true;
	}
}
