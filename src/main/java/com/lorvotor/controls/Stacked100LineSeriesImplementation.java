/*
 * Gives the stacked 100 line series its style key and renders it again once its template is
 * applied. After the base data preparation, it sets the series minimum and maximum to the lowest
 * low and highest high of any item, each taken as a percentage of that item's stacked total.
 */
package com.lorvotor.controls;

class Stacked100LineSeriesImplementation extends StackedLineSeriesImplementation implements IStacked100Series
{
	public Stacked100LineSeriesImplementation() { setDefaultStyleKey(Stacked100LineSeriesImplementation.class); }

@Override
		public void onApplyTemplate()
{
	super.onApplyTemplate();
	this.renderSeries(false);
}

@Override
		protected void prepareData()
{
	super.prepareData();
	if (this.getFastItemsSource() == null) return;
	double min = Double.POSITIVE_INFINITY;
	double max = Double.NEGATIVE_INFINITY;
	for (int i = 0; i < this.getFastItemsSource().getCount(); i++)
	{
		// Low and high of each item as a percentage of its stacked total
		double val = Math.abs(this.getLows()[i]) + this.getHighs()[i];
		// A zero total would divide by zero, so that item adds 0 to both bounds instead.
		if (val == 0)
		{
			min = Math.min(min, 0d);
			max = Math.max(max, 0d);
		}
		else
		{
			// For example, a low of -20 and a high of 60 give a total of 80, so the bounds take
			// -25 and 75.
			min = Math.min(min, this.getLows()[i] / val * 100d);
			max = Math.max(max, this.getHighs()[i] / val * 100d);
		}

	}

	// With no items, the minimum stays positive infinity and the maximum stays negative infinity.
	this.setMinimum(min);
	this.setMaximum(max);
}

}
