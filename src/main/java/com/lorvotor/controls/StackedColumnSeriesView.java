/*
 * Column view for a stacked series; its only change is supplying a StackedColumnBucketCalculator
 * for bucketing.
 */
package com.lorvotor.controls;

class StackedColumnSeriesView extends StackedSeriesView
{
	public StackedColumnSeriesView(StackedColumnSeriesImplementation owner) {
		super(owner);
	}

	@Override
	public  CategoryBucketCalculator createBucketCalculator()
	{
		return new StackedColumnBucketCalculator(this);
	}
}
