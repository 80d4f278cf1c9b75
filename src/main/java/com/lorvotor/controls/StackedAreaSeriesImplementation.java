/*
 * Gives the stacked area series its style key and renders it again once its template is applied.
 * It reports axis ranges, with item positions on the X axis and the stacked minimum and maximum on
 * the Y axis, and it prefers category mode 0.
 */
package com.lorvotor.controls;

class StackedAreaSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{
	public StackedAreaSeriesImplementation() { setDefaultStyleKey(StackedAreaSeriesImplementation.class); }

@Override
		public void onApplyTemplate()
{
	super.onApplyTemplate();
	this.renderSeries(false);
}

@Override
		public AxisRange getRange(AxisImplementation axis)
{
	if (this.getItemsSource() == null)
	{
		// There is no range until an items source is set.
		return null; 
	}
	if (axis == this.getXAxis())
	{
		// Ten items give a range of 0 to 9, one step for each item index.
		return new AxisRange(0, this.getFastItemsSource().getCount() - 1);
	}
	else if (axis == this.getYAxis())
	{
		// The data is prepared again here so the minimum and maximum read next match the current
		// items.
		this.prepareData();
		double min, max;
		min = this.getMinimum();
		max = this.getMaximum();
		return new AxisRange(min, max);
	}
	else
	{
		// Any other axis gets no range.
		return null;
	}
}

@Override
		public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
{
	return CategoryMode.MODE0;
}

}
