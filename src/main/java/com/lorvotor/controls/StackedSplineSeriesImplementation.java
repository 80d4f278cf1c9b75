/*
 * Implements a stacked spline series: it sets its style key, renders after its template is
 * applied, and reports axis ranges, with the x axis over item indices and the y axis over the
 * stacked minimum and maximum.
 */
package com.lorvotor.controls;

class StackedSplineSeriesImplementation extends HorizontalStackedSeriesBaseImplementation {
	public StackedSplineSeriesImplementation() {
		setDefaultStyleKey(StackedSplineSeriesImplementation.class);
	}

	public void onApplyTemplate() {
		super.onApplyTemplate();
		this.renderSeries(false);
	}

	public AxisRange getRange(AxisImplementation axis) {
		if (this.getItemsSource() == null) {
			return null;
		}
		if (axis == this.getXAxis()) {
			// For example, 10 items give a range from 0 to 9, and an empty source gives 0 to -1.
			return new AxisRange(0, (double)this.getFastItemsSource().getCount() - 1);
		}
		if (axis == this.getYAxis()) {
			// prepareData runs before the minimum and maximum are read.
			this.prepareData();
			double min = this.getMinimum();
			double max = this.getMaximum();
			return new AxisRange(min, max);
		}
		return null;
	}

	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis) {
		return CategoryMode.MODE0;
	}
}
