package com.lorvotor.controls;

class WilliamsPercentRIndicatorStrategy extends IndicatorCalculationStrategy
{
	public WilliamsPercentRIndicatorStrategy()
	{
	}

	public IList__1<String> basedOn(FinancialCalculationDataSource fcds, FinancialCalculationSupportingCalculations fcsc)
	{
		List__1<String> l = new List__1<String>(new TypeInfo(String.class));
		l.add("HighColumn");
		l.add("LowColumn");
		l.add("CloseColumn");
		return l;
	}

	public boolean calculateIndicator(FinancialCalculationDataSource fcds, FinancialCalculationSupportingCalculations fcsc)
	{
		int period = fcds.getPeriod();
		IList__1<Double> highs = fcds.getHighColumn();
		IList__1<Double> lows = fcds.getLowColumn();
		double high;
		double low;
		for (int i = 0; i < fcds.getCount(); i++)
		{
			 // The window covers items i back to i-span+1, never more than i+1 items. At i=0 the
			 // span is 1, so the window holds the first item itself.
			 int span = Math.min(period, i + 1);
			 // The start values are the most negative and most positive finite doubles, so any
			 // real value replaces them.
			 high = -1.7976931348623157E308;
			 low = Double.MAX_VALUE;
			for (int j = 0; j < span; j++)
			{
				int item = i - j;
				// NaN highs and lows are left out of the window extremes.
				if (!Double.isNaN(highs.getItem(item)))
					high = Math.max(high, highs.getItem(item));
				if (!Double.isNaN(lows.getItem(item)))
					low = Math.min(low, lows.getItem(item));
			}
			// Example: high 20, low 10, close 15 gives (15-20)/10*100 = -50. A close between low
			// and high gives a value from -100 to 0.
			fcds.getIndicatorColumn().setItem(i, fcsc.getMakeSafe().invoke((fcds.getCloseColumn().getItem(i) - high) / (high - low) * 100));
		}
		return true;
	}
}
