/*
 * Stacked bar logic for 100% stacking. It creates a Stacked100BarSeriesView, keeps a typed
 * reference once the view is created and returns that reference as the series view. After the base
 * class prepares data, it sets the axis range from each category's low and high stacks as
 * percentages of their combined magnitude.
 */
package com.lorvotor.controls;

class Stacked100BarSeriesImplementation extends StackedBarSeriesImplementation implements IStacked100Series
{
	public Stacked100BarSeriesImplementation()
	{
		this.setDefaultStyleKey(Stacked100BarSeriesImplementation.class);
	}
	public void onApplyTemplate()
	{
		super.onApplyTemplate();
		// Renders the series once the template has been applied.
		renderSeries(false);
	}
	protected SeriesView createView()
	{
		return new Stacked100BarSeriesView(this);
	}
	private Stacked100BarSeriesView _stacked100BarView;
	public Stacked100BarSeriesView setStacked100BarView(Stacked100BarSeriesView value)
	{
		this._stacked100BarView = value;
		return value;
	}
	public Stacked100BarSeriesView getStacked100BarView()
	{
		return this._stacked100BarView;
	}
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The cast assumes the view came from createView, which is the case for this class.
		this.setStacked100BarView((Stacked100BarSeriesView)view);
	}
	@Override
	public CategorySeriesView getSeriesView()
	{
		// Returns null until onViewCreated has run.
		return getStacked100BarView();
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
			// Low -20 and high 60 give a total of 80, so the category spans -25% to 75%; a zero
			// total only keeps 0 in range and avoids dividing by zero.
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
