/*
 * Stacked area logic that, after the base class prepares data, resets the axis minimum and maximum
 * to percentages of each category's total.
 */
package com.lorvotor.controls;

class Stacked100AreaSeriesImplementation extends StackedAreaSeriesImplementation implements IStacked100Series
{
	public Stacked100AreaSeriesImplementation()
	{
		this.setDefaultStyleKey(Stacked100AreaSeriesImplementation.class);
	}
	public void onApplyTemplate()
	{
		super.onApplyTemplate();
		renderSeries(false);
	}
	protected void prepareData()
	{
		super.prepareData();
		if (this.getFastItemsSource() == null)
			return;
		
		
		double trueMin = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < this.getFastItemsSource().getCount(); i++)
		{
			// Each category's total is the magnitude of its low stack plus its high stack; low -20
			// and high 60 give 80, so the range reaches -25 and 75.
			double sum = Math.abs(this.getLows()[i]) + this.getHighs()[i];
			if (sum == 0)
			{
				trueMin = Math.min(trueMin, 0d);
				max = Math.max(max, 0d);
			}
			else
			{
				double min = (this.getLows()[i] / (sum)) * 100d;
				trueMin = Math.min(trueMin, min);
				max = Math.max(max, ((this.getHighs()[i] / (sum))) * 100d);
			}
		}
		this.setMinimum(trueMin);
		this.setMaximum(max);
	}
}
