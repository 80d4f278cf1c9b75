/*
 * Implements a stacked spline area series: it sets its style key, renders once its template is
 * applied, and reports axis ranges, where the x axis spans item indices and the y axis spans the
 * stacked minimum and maximum.
 */
package com.lorvotor.controls;

class StackedSplineAreaSeriesImplementation extends HorizontalStackedSeriesBaseImplementation {
	public StackedSplineAreaSeriesImplementation() {
		setDefaultStyleKey(StackedSplineAreaSeriesImplementation.class);
	}

	public void onApplyTemplate() {
		super.onApplyTemplate();
		this.renderSeries(false);
	}

	public AxisRange getRange(AxisImplementation axis) {
		if (getItemsSource() == null) {
			return null;
		}
		if (axis == getXAxis()) {
			// For example, 10 items give a range from 0 to 9, and an empty source gives 0 to -1.
			return new AxisRange(0, (double)getFastItemsSource().getCount() - 1);
		}
		if (axis == getYAxis()) {
			// prepareData runs first so that getMinimum and getMaximum reflect the current data.
			prepareData();
			double min = getMinimum();
			double max = getMaximum();
			return new AxisRange(min, max);
		}
		return null;
	}

	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation categoryAxisBase) {
		return CategoryMode.MODE0;
	}
}
