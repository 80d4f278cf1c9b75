/*
 * Computes bar extents for one fragment of a 100% stacked bar series. For each data index in a
 * bucket it turns the fragment's stacked start and end into percentages of that category's total
 * and keeps the lowest and highest seen. These are scaled with the stacked series' x axis. The
 * result is the frame bucket's category position, then the scaled high, then the scaled low.
 */
package com.lorvotor.controls;

class Stacked100BarBucketCalculator extends StackedBarBucketCalculator
{
	public Stacked100BarBucketCalculator(CategorySeriesView view)
	{
		super(view);
	}
	
	@Override
	public float[] getBucket(int bucket)
	{
		return super.getBucket(bucket);
	}
	
	@Override
	public float[] getBucket(AnchoredCategorySeriesImplementation model, int bucket, int categoryIndex, Rect windowRect, Rect viewportRect, CategoryFrame frame)
	{
		
		StackedBarSeriesImplementation stackedModel = Caster.dynamicCast(this.getView().getCategoryModel(), StackedBarSeriesImplementation.class);
		// Stays an all-NaN triple unless the model is a bar fragment linked to a logical series.
		float[] v = new float[] { Float.NaN, Float.NaN, Float.NaN };
		BarFragmentImplementation fragmentImpl = Caster.dynamicCast(model, BarFragmentImplementation.class);
		if (fragmentImpl != null && fragmentImpl.getLogicalSeriesLink() != null)
		{
			double val = model.getValueColumn().getItem(categoryIndex).doubleValue();
			double max = Double.NEGATIVE_INFINITY;
			double min = Double.POSITIVE_INFINITY;
			Rect stackViewport = stackedModel.getEffectiveViewport(this.getView());
			// A bucket's data starts at categoryIndex * bucketSize and ends at the bucket's last
			// index or the shorter of the lows and highs arrays; bucketSize 4, categoryIndex 2 and
			// 10 entries give indices 8 and 9.
			int dataStart = categoryIndex * this.bucketSize;
			int length0 = stackedModel.getLows() != null ? stackedModel.getLows().length : 0;
			int length1 = stackedModel.getHighs() != null ? stackedModel.getHighs().length : 0;
			int axisDepIndex = Math.min(length0, length1);
			int dataEnd = Math.min(dataStart + this.bucketSize - 1, axisDepIndex - 1);
			int k = dataStart;
			double maxOut = Double.NaN, minOut = Double.NaN;
			while (k <= dataEnd)
			{
				val = model.getValueColumn().getItem(k).doubleValue();
				double sum = Math.abs(stackedModel.getLows()[k]) + stackedModel.getHighs()[k];
				// Categories with a zero total are skipped; if all of them are skipped, minOut and
				// maxOut stay NaN when they are scaled.
				if (sum == 0d)
				{
					++k;
					continue;
				}
				// A negative value extends below the fragment's running low stack and any other
				// value above its high stack; a total of 80, a high stack of 30 and a value of 10
				// give 37.5 to 50 percent.
				if (val < 0d)
				{
					min = Math.min(min, ((fragmentImpl.getLogicalSeriesLink().getLowValues().inner[k] + val) / sum) * 100d);
					max = Math.max(max, fragmentImpl.getLogicalSeriesLink().getLowValues().inner[k] / sum * 100d);
				}
				else
				{
					min = Math.min(min, fragmentImpl.getLogicalSeriesLink().getHighValues().inner[k] / sum * 100d);
					max = Math.max(max, ((fragmentImpl.getLogicalSeriesLink().getHighValues().inner[k] + val) / sum) * 100d);
				}
				// The first index seeds minOut and maxOut, and later ones widen them to cover
				// every non-NaN min and max.
				if (Double.isNaN(minOut) == false)
				{
					if (Double.isNaN(min) == false)
					{
						minOut = Math.min(minOut, min);
						maxOut = Math.max(maxOut, min);
					}
					if (Double.isNaN(max) == false)
					{
						minOut = Math.min(minOut, max);
						maxOut = Math.max(maxOut, max);
					}
				}
				else {
					minOut = min;
					maxOut = max;
				}
				
				++k;
			}
			ScalerParamsImplementation sp = new ScalerParamsImplementation(windowRect, viewportRect, stackedModel.getXAxis().getIsInverted(), stackViewport);
			// The bucket is read from the frame at bucket - firstBucket, and its first entry is
			// kept as the position.
			v = new float[] {frame.buckets.inner[bucket - this.firstBucket][0], (float)stackedModel.getXAxis().getScaledValue(maxOut, sp), (float)stackedModel.getXAxis().getScaledValue(minOut, sp)};
		}
		return v;
	}
}
