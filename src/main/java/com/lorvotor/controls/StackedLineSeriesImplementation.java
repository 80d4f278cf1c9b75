/*
 * Stacked line implementation that re-renders after its template is applied, reports axis ranges
 * and asks for MODE0 category placement.
 */
package com.lorvotor.controls;

class StackedLineSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{

	public StackedLineSeriesImplementation()
	{
		setDefaultStyleKey(StackedLineSeriesImplementation.class);
	}

	@Override
	public  void onApplyTemplate()
	{
		super.onApplyTemplate();
		this.renderSeries(false);
	}

	@Override
	public  AxisRange getRange(AxisImplementation source)
	{
		if (getItemsSource() == null)
		{
			return null;
		}
		// The x range covers item indices, so 5 items give 0 to 4; the y range comes from
		// getMinimum and getMaximum after prepareData runs.
		if (source == getXAxis())
		{
			return new AxisRange(0, getFastItemsSource().getCount() - 1);
		}
		if (source == this.getYAxis())
		{
			prepareData();
			double min = getMinimum();
			double max = getMaximum();
			return new AxisRange(min, max);
		}

		return null;
	}

	@Override
	public  CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}
}
