package com.lorvotor.controls;

class PriceVolumeTrendIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations calculations)
	{
		// Names the supporting columns this calculation reads: volume and close.
		IList__1<String> shield = new List__1<String>(new TypeInfo(String.class));
		shield.add("VolumeColumn");
		shield.add("CloseColumn");
		return shield;
	}
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations calculations)
	{
		IList__1<Double> Indicator = dataSource.getIndicatorColumn();
		IList__1<Double> volume = dataSource.getVolumeColumn();
		IList__1<Double> close = dataSource.getCloseColumn();
		int count = dataSource.getCount();
		double sum = 0.0;
		// Each point depends on the previous close, so the first point starts at zero.
		if (count > 0)
		{
			Indicator.setItem(0, 0.0);
		}
		for (int i = 1; i < count; i++)
		{
			// Each step is passed through MakeSafe before it is added to the running sum.
			Func__2<Double, Double> safe = calculations.getMakeSafe();
			// Example: volume 1000, previous close 50 and close 51 add 1000 * (51 - 50) / 50 = 20
			// to the running sum.
			sum += safe.invoke(volume.getItem(i) * (close.getItem(i) - close.getItem(i - 1)) / close.getItem(i - 1));
			Indicator.setItem(i, sum);
		}
		return true;
	}
}
