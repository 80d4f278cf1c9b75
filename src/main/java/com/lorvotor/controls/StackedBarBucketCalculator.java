/*
 * Groups the items of a stacked bar series into buckets along its Y axis, and measures where one
 * fragment's bars fall along the X axis for each bucket. calculateBuckets must run first, because
 * it sets bucketSize, firstBucket and lastBucket from the visible content area. getBucket then
 * uses bucketSize to choose a bucket's items and firstBucket to index the frame's buckets.
 */
package com.lorvotor.controls;

class StackedBarBucketCalculator extends StackedBucketCalculator
{
	public StackedBarBucketCalculator(CategorySeriesView categorySeriesView)
	{
		super(categorySeriesView);
	}

	@Override
		public void calculateBuckets(double bucketSize)
	{
		Rect windowRect = (getView().getWindowRect());
		Rect viewport = (getView().getViewport());

		StackedBarSeriesImplementation stackedBarSeries = Caster.dynamicCast(getView().getCategoryModel(), StackedBarSeriesImplementation.class);
		IFastItemsSource fastItemSource = (getView().getCategoryModel().getFastItemsSource());

		// An empty window or viewport, a missing Y axis, or no items leaves a bucket size of 0,
		// and firstBucket and lastBucket are not changed.
		if (windowRect.getIsEmpty() || viewport.getIsEmpty() || stackedBarSeries.getYAxis() == null || fastItemSource == null || fastItemSource.getCount() == 0)
		{
			
			this.bucketSize = 0;
		}
		else
		{
			Rect window = (stackedBarSeries.getEffectiveViewport(getView()));
			ScalerParamsImplementation scaler = new ScalerParamsImplementation(windowRect, viewport, stackedBarSeries.getYAxis().getIsInverted(), window);
			Rect contentRect = (stackedBarSeries.getContentViewport(getView()));

			// Floor and ceiling widen the visible span out to whole item indices.
			double top = Math.floor(stackedBarSeries.getYAxis().getUnscaledValue(contentRect._top, scaler, CategoryMode.MODE0));
			double bottom = Math.ceil(stackedBarSeries.getYAxis().getUnscaledValue(contentRect._bottom, scaler, CategoryMode.MODE0));
			// When the axis is not inverted the first item is at the bottom, so the two edges are
			// read the other way round.
			if (!stackedBarSeries.getYAxis().getIsInverted())
			{
				
				top = Math.floor(stackedBarSeries.getYAxis().getUnscaledValue(contentRect._bottom, scaler, CategoryMode.MODE0));
				bottom = Math.ceil(stackedBarSeries.getYAxis().getUnscaledValue(contentRect._top, scaler, CategoryMode.MODE0));
			}

			// Bucket size is the number of items per bucketSize pixels, and it is never below 1.
			// With top 0, bottom 99, a height of 50 pixels and bucketSize 1, the result is
			// floor(100/50) = 2.
			this.bucketSize = (int)Math.max(1.0, Math.floor((bottom - top + 1) * bucketSize / contentRect._height));
			// The first bucket starts one bucket before the top item and is clamped at 0. With top
			// 10 and size 2, it is 4, and the last bucket is ceil(99/2) = 50.
			this.firstBucket = (int)Math.max(0.0, Math.floor(top / this.bucketSize - 1));
			this.lastBucket = (int)Math.ceil(bottom / this.bucketSize);
		}
	}

	public float[] getBucket(int item)
	{
		return super.getBucket(item);
	}

	/**
	 * NaNs come back when the series is not a bar fragment or has no logical series link.
	 */
	public float[] getBucket(AnchoredCategorySeriesImplementation anchoredSeries, int item, int index, Rect bounds, Rect windowRect, CategoryFrame frame)
	{
		float[] minMax = new float[]{Float.NaN, Float.NaN, Float.NaN};
		BarFragmentImplementation barFragment = Caster.dynamicCast(anchoredSeries, BarFragmentImplementation.class);
		if (barFragment == null || barFragment.getLogicalSeriesLink() == null) return minMax;
		StackedBarSeriesImplementation stackedBar = Caster.dynamicCast(getView().getCategoryModel(), StackedBarSeriesImplementation.class);
		double barValue = ((Number)Double.class.cast( anchoredSeries.getValueColumn().getItem(index))).doubleValue();
		double backEnd = Double.NEGATIVE_INFINITY;
		double frontEnd = Double.POSITIVE_INFINITY;
		double min = Double.NaN;
		double max = Double.NaN;
		Rect window = (stackedBar.getEffectiveViewport(getView()));
		// A null lows or highs array counts as length 0, so no items are scanned.
		int length = Math.min((stackedBar.getLows() != null) ? stackedBar.getLows().length : 0, (stackedBar.getHighs() != null) ? stackedBar.getHighs().length : 0);
		{
			// Bucket 3 with size 2 covers items 6 and 7, and the end is clipped to the last index
			// both arrays hold.
			int start = index * this.bucketSize;
			int end = Math.min(start + this.bucketSize - 1, length - 1);
			for (int j = start; j <= end; j++)
			{
				
				barValue = ((Number)Double.class.cast( anchoredSeries.getValueColumn().getItem(j))).doubleValue();

				// A negative bar runs from its low stack offset plus its value up to that offset,
				// so low -5 and value -3 span -8 to -5. A positive bar runs from high 10 to 10 + 4
				// = 14.
				if (barValue < 0)
				{
					frontEnd = Math.min(frontEnd, barFragment.getLogicalSeriesLink().getLowValues().inner[j] +barValue); 
					backEnd = Math.max(backEnd, barFragment.getLogicalSeriesLink().getLowValues().inner[j]); 
				}
				else
				{
					frontEnd = Math.min(frontEnd, barFragment.getLogicalSeriesLink().getHighValues().inner[j]); 
					backEnd = Math.max(backEnd, barFragment.getLogicalSeriesLink().getHighValues().inner[j] +barValue); 
				}

				// For the first item, min and max take its ends directly. After that, they widen
				// to include the running front and back ends.
				if (!Double.isNaN(min))
				{
					if (!Double.isNaN(frontEnd))
					{
						min = Math.min(min, frontEnd); 
						max = Math.max(max, frontEnd); 
					}

					if (!Double.isNaN(backEnd))
					{
						min = Math.min(min, backEnd); 
						max = Math.max(max, backEnd); 
					}

				}
				else
				{
					max = backEnd;
					min = frontEnd;
				}

			}

			ScalerParamsImplementation scaler = new ScalerParamsImplementation(bounds, windowRect, stackedBar.getXAxis().getIsInverted(), window);

			// The result is the frame's bucket value at item minus firstBucket, followed by the
			// X-scaled max and min. These stay NaN if the range had no items.
			float[] minMaxMedian = new float[]{frame.buckets.inner[item - this.firstBucket][0], (float)stackedBar.getXAxis().getScaledValue(max, scaler), (float)stackedBar.getXAxis().getScaledValue(min, scaler)};
			return minMaxMedian;
		}
	}
}
